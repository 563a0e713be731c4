/*
 * Drives HHImageBrowser with an intent carrying HHCaseImageModel pages and a start index. The
 * counter follows the pager; saving a picture page writes a JPEG to external storage and shows a
 * toast; a video page hides save and starts HHPlayer. The player is then built from that intent,
 * and PlaybackPeer drives it to its end so the state listener can be checked. A second browser
 * opened on a local file path must load the image from disk. AppStart.asDoctor prepares the app
 * before each test, and AppStart.until polls for asynchronous work.
 */
package pacs.app.galmenix.com.media.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import apistub.ApiServerRule;

import com.dueeeke.videoplayer.player.PlaybackPeer;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.AppStart;
import pacs.app.galmenix.com.media.player.ExoVideoView;
import pacs.app.galmenix.com.media.player.HHPlayer;

/**
 * The image and video browser: pages with their counter, a picture saved to the
 * gallery, a video played in the player, a picture just sent shown from its local path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageBrowserTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void start() {
        AppStart.asDoctor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pagesArePicturesToSaveAndVideosToPlay() throws Exception {
        // The picture page points at the server's thumbnail query, which gives the save action an
        // image to write.
        String picture = api.server.baseUrl() + "/service/querydicom?action=thumbnail&path=h1/wangjianguo/&name=AX004.dcm&width=400&center=40";
        ArrayList<HHCaseImageModel> pages = new ArrayList<>();
        pages.add(page(picture));
        // The second page is a short file stored with an mp4 suffix; the browser treats it as a
        // video page further down.
        pages.add(page(api.server.storeFile(new byte[]{0, 0, 0, 24}, "mp4")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HHImageBrowser.class)
                .putExtra("hh_images_browser", pages).putExtra("hh_images_browser_index", 0);
        HHImageBrowser browser = Robolectric.buildActivity(HHImageBrowser.class, intent).setup().get();
        TextView counter = browser.findViewById(R.id.pages_number);
        // The counter is 1-based: index 0 of 2 pages shows 1/2.
        assertEquals("1/2", counter.getText().toString());

        browser.findViewById(R.id.save).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Save opens a sheet, and the test picks its entry by the shown text.
        find(sheet.getWindow().getDecorView(), "保存到相册").performClick();
        // The toast arrives asynchronously, so the test polls for it before reading it.
        AppStart.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已保存至SD卡ExampleClinic文件夹下", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "ExampleClinic").listFiles();
        // Exactly one file proves a single save, and it must be a non-empty .jpeg.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg") && saved[0].length() > 0);

        ((ViewPager) browser.findViewById(R.id.pageView)).setCurrentItem(1);
        // Moving the pager updates the counter and hides save on the video page.
        assertEquals("2/2", counter.getText().toString());
        assertEquals(View.GONE, browser.findViewById(R.id.save).getVisibility());
        ViewPager pager = browser.findViewById(R.id.pageView);
        // The pager also keeps neighbouring pages as children, so only the page whose play icon is
        // visible gets clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View play = pager.getChildAt(i).findViewById(R.id.video_icon);
            if (play.getVisibility() == View.VISIBLE) play.performClick();
        }
        Intent player = shadowOf(browser).getNextStartedActivity();
        assertEquals(HHPlayer.class.getName(), player.getComponent().getClassName());
        HHPlayer screen = Robolectric.buildActivity(HHPlayer.class, player).setup().get();
        ExoVideoView video = screen.findViewById(R.id.player_view);
        // Holds the last play state reported; the array lets the anonymous listener write to it.
        int[] state = {-2};
        video.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                state[0] = playState;
            }
        });
        // playing from the start; the video reaching its end is told to the player's listeners
        assertTrue(PlaybackPeer.reachEnd(video));
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, state[0]);

        // an image just sent in a reply: the reply keeps its local path until the order is reloaded
        File sent = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.jpg");
        try (FileOutputStream out = new FileOutputStream(sent)) {
            // A 30 by 20 JPEG written to the cache gives a known width to check once it is loaded.
            Bitmap.createBitmap(30, 20, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<HHCaseImageModel> justSent = new ArrayList<>();
        justSent.add(page(sent.getPath()));
        // Copies the first intent and swaps in only the page list, keeping start index 0.
        HHImageBrowser opened = Robolectric.buildActivity(HHImageBrowser.class, new Intent(intent).putExtra("hh_images_browser", justSent)).setup().get();
        // Loading is over when the spinner is gone; the failure layout staying hidden and the
        // width of 30 show the local file was decoded.
        AppStart.until(() -> opened.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, opened.findViewById(R.id.fail_layout).getVisibility());
        assertEquals(30, ((ImageView) opened.findViewById(R.id.image)).getDrawable().getIntrinsicWidth());
    }

    private static HHCaseImageModel page(String url) {
        HHCaseImageModel model = new HHCaseImageModel();
        model.imageurl = url;
        return model;
    }

    private static View find(View root, String text) {
        // Matches shown text only, not hints, searching depth-first and returning the first hit or
        // null.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
