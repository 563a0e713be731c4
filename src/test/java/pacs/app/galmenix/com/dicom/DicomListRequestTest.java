/*
 * Starts a JDK HttpServer on a free loopback port. It records the URI of each request and replies
 * with one fixed JSON body. The app's data controller is pointed at that server through the
 * "hh.api.host" system property. The test runs one listing request and checks both the request
 * sent and the folders read back. After the test, the server is stopped and the property cleared,
 * so later tests in the same JVM do not reach this server.
 */
package pacs.app.galmenix.com.dicom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import pacs.app.galmenix.com.dicom.datacontroller.HHDicomDataController;

/**
 * The DICOM listing of an order through the app's data controller: the request it sends and the
 * folders it reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DicomListRequestTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        // Clears the host override, which would otherwise stay set for every later test in the
        // JVM.
        System.clearProperty("hh.api.host");
    }

    @Test
    public void listmenuGoesToApiDicomAndFillsTheFolders() throws Exception {
        AtomicReference<Uri> seen = new AtomicReference<>();
        // Port 0 lets the OS pick a free port, which is read back from the address below. A
        // backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's own thread. The AtomicReference makes the recorded
            // URI visible to the test thread.
            seen.set(Uri.parse(exchange.getRequestURI().toString()));
            byte[] out = ("{\"status\":200,\"data\":{\"hospital\":\"一院\",\"list\":[{\"name\":\"CT-1\","
                    + "\"url\":\"http://x/1.png\",\"study\":[\"胸部CT\",\"腹部CT\"]}]}}").getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The declared length equals the UTF-8 byte count, not the character count, because
            // the body holds non-ASCII text.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Set before the controller is built and sends its request, so the request goes to this
        // local port.
        System.setProperty("hh.api.host", "http://127.0.0.1:" + server.getAddress().getPort());

        HHDicomDataController dc = new HHDicomDataController(RuntimeEnvironment.getApplication());
        dc.initParam("o1", "h1");
        // Slot 0 records that the callback ran, and slot 1 its success flag.
        boolean[] result = new boolean[2];
        dc.requestHomelist((success, msg) -> {
            result[0] = true;
            result[1] = success;
        });
        // Idles the main looper so a posted callback can run, then sleeps 20 ms to let the server
        // thread work. It stops at the callback or after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!result[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(result[1]);
        assertEquals("/api/dicom", seen.get().getPath());
        assertEquals("listmenu", seen.get().getQueryParameter("action"));
        assertEquals("o1", seen.get().getQueryParameter("orderid"));
        assertEquals("h1", seen.get().getQueryParameter("hospitalid"));
        assertEquals("一院", dc.getHospitalName());
        // The folder's study array has two entries, so studyCount is 2.
        assertEquals(2, dc.getHomeDicomList().get(0).studyCount());
        // forDetail(0) selects the first folder. Its name becomes mSelectedPath, which the listall
        // parameters then carry as "path".
        dc.forDetail(0);
        assertEquals("CT-1", dc.mDicomParam.getRequestParams("listall", dc.mDicomParam.mSelectedPath).get("path"));
    }
}
