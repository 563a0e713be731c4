package app.galmenix.com.hhsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.galmenix.com.hhsdk.d.StringUtils;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import pacs.app.galmenix.com.user.data.HHDepartDC;

/**
 * The request layer end to end: a first-commit data controller and its request, through
 * GsonRequest and Volley, to an HTTP server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestLayerTest {
    private HttpServer server;
    private final AtomicReference<String> reply = new AtomicReference<>();
    private final AtomicReference<String> seenPath = new AtomicReference<>();
    private final AtomicReference<String> seenQuery = new AtomicReference<>();
    private final AtomicReference<String> seenBody = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seenPath.set(exchange.getRequestURI().getPath());
            seenQuery.set(exchange.getRequestURI().getRawQuery());
            seenBody.set(read(exchange.getRequestBody()));
            byte[] out = reply.get().getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("hh.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("hh.api.host");
        ErrorNotifier.clear();
    }

    @Test
    public void status200DeliversTheData() {
        reply.set("{\"status\":200,\"data\":[{\"id\":7,\"name\":\"心内科\"},{\"id\":8,\"name\":\"神经内科\"}]}");
        HHDepartDC dc = new HHDepartDC(RuntimeEnvironment.getApplication(), null);
        Result result = new Result();
        dc.depart("h1", result::set);
        result.await();

        assertTrue(result.success);
        assertEquals(2, dc.mData.size());
        assertEquals(8, dc.mData.get(1).id);
        assertEquals("/orderapp/api/doctor/search/department", seenPath.get());
        assertEquals("{\"hospitalid\":\"h1\"}", seenBody.get());
        assertTrue(seenQuery.get().contains("sign="));
    }

    @Test
    public void otherStatusDeliversTheServersMessageAnd401ReachesErrorNotifier() {
        AtomicReference<String> notified = new AtomicReference<>();
        ErrorNotifier.addObserver((status, reason) -> notified.set(status + ":" + reason));

        reply.set("{\"status\":500,\"error_msg\":\"医院不存在\"}");
        Result failed = new Result();
        new HHDepartDC(RuntimeEnvironment.getApplication(), null).depart("h9", failed::set);
        failed.await();
        assertFalse(failed.success);
        assertEquals("医院不存在", failed.reason);
        assertEquals(null, notified.get());

        reply.set("{\"status\":401,\"error_msg\":\"登录已失效\"}");
        Result unauthorized = new Result();
        new HHDepartDC(RuntimeEnvironment.getApplication(), null).depart("h1", unauthorized::set);
        unauthorized.await();
        assertFalse(unauthorized.success);
        assertEquals("登录已失效", unauthorized.reason);
        assertEquals("401:登录已失效", notified.get());
    }

    @Test
    public void commonParamsSignsEveryKeyPutBeforeTheSign() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", "a b&c");
        String query = ApiConfig.commonParams(params);

        Uri uri = Uri.parse("http://x/?" + query);
        HashMap<String, Object> signed = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals("sign")) signed.put(key, uri.getQueryParameter(key));
        }
        assertEquals("a b&c", signed.get("orderId"));
        assertTrue(signed.containsKey("device_id"));
        assertEquals(uri.getQueryParameter("sign"), StringUtils.sign(signed));
        signed.put("orderId", "changed");
        assertFalse(uri.getQueryParameter("sign").equals(StringUtils.sign(signed)));
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static class Result {
        boolean done;
        boolean success;
        String reason;

        void set(boolean success, String reason) {
            this.success = success;
            this.reason = reason;
            done = true;
        }

        void await() {
            long end = System.currentTimeMillis() + 15000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            assertTrue("no reply", done);
        }
    }
}
