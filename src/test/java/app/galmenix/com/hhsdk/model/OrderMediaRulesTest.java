/*
 * Checks how HHCaseImageModel classifies an address and how HHOrderCompomentModel handles local
 * files, using models built by the image helper, which sets only imageurl and smallImage. The
 * first test covers video extensions in upper case, a query string after an image extension and
 * the fallback to the original for a missing thumbnail. The second saves a form holding a photo
 * and a video and reads back the files it reports as local.
 */
package app.galmenix.com.hhsdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * How an order's pictures, videos and linked pages are told apart, and which device files a sent
 * or saved order gives back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderMediaRulesTest {

    @Test
    public void picturesVideosAndPagesAreToldApartByTheirAddress() {
        // The upper-case extension still counts as a video, so the check ignores case.
        assertTrue(HHCaseImageModel.isVideo("/sdcard/DCIM/a.MP4"));
        assertFalse(HHCaseImageModel.isVideo("http://x/a.jpg"));
        // An address without an image extension is treated as a linked page, not as a picture.
        HHCaseImageModel page = image("http://his.example/record?id=3", null);
        assertFalse(page.isImage());
        // The query string after .JPG does not hide the extension.
        assertTrue(image("http://x/a.JPG?v=2", null).isImage());
        // a thumbnail falls back to the original, and only a device path counts as local
        assertEquals("http://his.example/record?id=3", page.getSmallUrl());
        assertTrue(image("http://x/v.mp4", "/data/cache/v.jpg").localSmall());
        assertFalse(image("http://x/v.mp4", "http://x/v.jpg").localSmall());
    }

    @Test
    public void localFilesLeaveTheUsersVideoAndSavingRestoresThumbnailPaths() {
        HHCaseImageModel photo = image("/data/cache/compress/1.jpg", "/data/cache/compress/1.jpg");
        HHCaseImageModel video = image("/sdcard/DCIM/v.mp4", "/data/cache/thumb.jpg");
        // Moves the real thumbnail path into tempSmall and overwrites smallImage, which is the
        // state resumeSmallWhenSaveLocal undoes.
        video.tempSmall = video.smallImage;
        video.smallImage = "aGVsbG8=";
        HHOrderComponent component = new HHOrderComponent();
        component.contentCaseImageList = new ArrayList<>();
        component.contentCaseImageList.add(photo);
        component.contentCaseImageList.add(video);
        HHOrderCompomentModel form = new HHOrderCompomentModel();
        form.componentBaseList.add(component);

        form.resumeSmallWhenSaveLocal();
        assertEquals("/data/cache/thumb.jpg", video.smallImage);
        // The video's own file under /sdcard is not listed; the list holds only the photo's path,
        // which serves as both its url and thumbnail and appears once, and then the restored
        // thumbnail.
        assertEquals("[/data/cache/compress/1.jpg, /data/cache/thumb.jpg]", form.getLocalFiles().toString());
    }

    private static HHCaseImageModel image(String url, String small) {
        HHCaseImageModel model = new HHCaseImageModel();
        model.imageurl = url;
        model.smallImage = small;
        return model;
    }
}
