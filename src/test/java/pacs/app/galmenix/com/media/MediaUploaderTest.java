/*
 * Exercises the MediaUploader singleton with a listener that turns each callback into an "ok" or
 * "fail" line plus the file name, keeping the successful responses. Two files are queued in one
 * call and a third is added after it; the test waits for three events and checks they arrive in
 * that order, with the empty file failing without stopping the rest. The listener is removed in
 * @After because the shared singleton would otherwise keep calling into a finished test.
 */
package pacs.app.galmenix.com.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.SdkBootstrap;

import apistub.ApiServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pacs.app.galmenix.com.user.UserScreens;

/**
 * The media upload queue: files go to the stand-in one at a time, each reported with
 * the key it is served back under; one the server refuses goes to the error list and the queue
 * goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaUploaderTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final List<HHUploadResponse> uploaded = new ArrayList<>();
    /**
     * onFail passes the failing file's path as id, which is why the name is taken from it.
     */
    private final UploadListener listener = new UploadListener() {
        @Override
        public void onSuccess(HHUploadResponse response) {
            uploaded.add(response);
            events.add("ok " + new File(response.filePath).getName());
        }

        @Override
        public void onFail(String msg, String id) {
            events.add("fail " + new File(id).getName());
        }

        @Override
        public void onProgress(int progress, String id) {
        }
    };

    @After
    public void detach() {
        MediaUploader.getUploader().removeListener(listener);
    }

    @Test
    public void queuedFilesAreUploadedInTurnAndServedBack() throws Exception {
        SdkBootstrap.init(app);
        File first = file("first.jpg", new byte[]{1, 2, 3, 4});
        // A zero-byte file, which the server refuses; this gives the single fail event.
        File empty = file("empty.jpg", new byte[0]);
        File last = file("last.amr", "#!AMR\n".getBytes("ISO-8859-1"));
        MediaUploader uploader = MediaUploader.getUploader();
        uploader.addListener(listener);

        uploader.upload(new ArrayList<>(Arrays.asList(first.getPath(), empty.getPath())));
        uploader.addFilePath(last.getPath());
        // Waits for three events in total; counting events rather than successes makes the wait
        // include the failure.
        UserScreens.until(() -> events.size() >= 3, 0, 10000);

        assertEquals(Arrays.asList("ok first.jpg", "fail empty.jpg", "ok last.amr"), events);
        assertTrue(uploader.getErrorList().contains(empty.getPath()));
        // The first upload's key is a URL the server serves back, and its bytes must equal what
        // was written.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, fetch(uploaded.get(0).file_key));
        // uploaded holds successes only, so index 1 is the last file, since the empty one failed.
        assertTrue(uploaded.get(1).file_key, uploaded.get(1).file_key.endsWith(".amr"));
        // The server log line must give the file name and its size of 4 bytes.
        assertTrue(api.server.log().toString(), api.server.log().toString().contains("upload first.jpg (4 bytes) by android_error"));
    }

    private File file(String name, byte[] content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
