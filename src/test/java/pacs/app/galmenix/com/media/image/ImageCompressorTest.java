/*
 * Checks ImageCompressor on real JPEG files written into the activity's cache directory. It looks
 * at the paths the callback returns, the decoded sizes of the results and whether the source files
 * are still there. The compress helper builds the path list and registers a callback that writes
 * into the shared result and error fields. It then waits until one of those fields is set, so each
 * test reads them only after compress returns. Setup switches compression on, so a test that turns
 * it off must turn it back on before its next call.
 */
package pacs.app.galmenix.com.media.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.galmenix.com.hhsdk.SdkBootstrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import pacs.app.galmenix.com.user.UserScreens;

/**
 * Image compression before upload: a batch is compressed file by file into the cache; a
 * photo of 800 KB or more is downsampled, a smaller one only re-encoded; the sources are removed
 * after a whole batch, kept when compression is off or fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageCompressorTest {
    private Activity activity;
    private ArrayList<String> result;
    private String error;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is built first because SdkBootstrap needs its application. Compression is
        // then switched on, so every test starts with it enabled.
        SdkBootstrap.init(activity.getApplication());
        ImageConfig.setCompress(activity, true);
    }

    @Test
    public void aBatchIsCompressedInTurnAndItsSourcesRemoved() throws Exception {
        File big = photo("big.jpg", 3000, 4000);
        File small = photo("small.jpg", 300, 400);
        // Checks the premise of the test. Random noise saved at quality 100 must reach the 800 KB
        // threshold, or the halving asserted below would not apply.
        assertTrue(big.length() >= 800 * 1024);

        compress(big, small);

        assertEquals(2, result.size());
        BitmapFactory.Options bounds = bounds(result.get(0));
        // The big file goes from 3000 by 4000 to 1500 by 2000. The 300 by 400 photo keeps its
        // width of 300 because it is under the threshold.
        assertEquals(1500, bounds.outWidth);
        assertEquals(2000, bounds.outHeight);
        assertEquals(300, bounds(result.get(1)).outWidth);
        // The results are new files in a compress directory rather than rewritten sources, which
        // is why the sources can then be asserted gone.
        assertTrue(result.get(0).contains(File.separator + "compress" + File.separator));
        assertFalse(big.exists());
        assertFalse(small.exists());
    }

    @Test
    public void turnedOffOrFailingTheSourcesStay() throws Exception {
        File photo = photo("photo.jpg", 300, 400);
        ImageConfig.setCompress(activity, false);
        compress(photo);
        // With compression off, the callback returns the input path unchanged.
        assertEquals(Arrays.asList(photo.getPath()), result);

        ImageConfig.setCompress(activity, true);
        // as on a phone, text does not decode as a picture
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File notAPicture = new File(activity.getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        // Clearing result makes the wait inside compress end on this call's answer, not on the
        // list left by the previous call.
        result = null;
        compress(notAPicture, photo);
        assertNotNull(error);
        assertEquals(null, result);
        // The first file of the batch fails, and the whole batch fails with it. Neither source is
        // removed, including the valid photo that comes after it.
        assertTrue(notAPicture.exists());
        assertTrue(photo.exists());
    }

    private void compress(File... files) throws InterruptedException {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        new ImageCompressor(activity).compress(paths, new ImageCompressor.CompressCallback() {
            @Override
            public void onSuccess(ArrayList<String> models) {
                result = models;
            }

            @Override
            public void onError(String msg) {
                error = msg;
            }
        });
        // The wait has no clock step between checks and gives up after 30 s. The condition reads
        // only the fields the callback writes, so a callback that sets neither field lets the wait
        // run out.
        UserScreens.until(() -> result != null || error != null, 0, 30000);
    }

    /** A photo of noise, so that it does not compress to nothing. */
    private File photo(String name, int width, int height) throws Exception {
        // Seeding with the width makes each size produce the same noise on every run, so the file
        // sizes are repeatable.
        Random random = new Random(width);
        int[] pixels = new int[width * height];
        // The OR with 0xFF000000 keeps every pixel opaque, and the random value fills the 24
        // colour bits below it.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, which fills outWidth and outHeight without allocating the
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
