/*
 * Drives real data controllers against the loopback server of ApiServerRule and waits on Reply for
 * their callbacks. The first two tests cover three outcomes: a 200 status fills the controller's
 * mData, another status passes the server's message to the caller without notifying ErrorNotifier,
 * and a 401 does both. The last test needs no server: it parses the query string that commonParams
 * builds and recomputes the sign with StringUtils.sign.
 */
package app.galmenix.com.hhsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import app.galmenix.com.hhsdk.d.StringUtils;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import pacs.app.galmenix.com.user.data.HHDepartDC;
import pacs.app.galmenix.com.user.data.HHFeedbackDataController;

/**
 * The request layer end to end: first-commit data controllers and their requests, through
 * GsonRequest and Volley, to the API stand-in on loopback (which refuses a bad sign or path).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestLayerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void status200DeliversTheData() {
        HHDepartDC dc = new HHDepartDC(RuntimeEnvironment.getApplication(), null);
        Reply result = new Reply();
        // The server knows hospital h1; its list has three departments, and the second has id 12.
        dc.depart("h1", result);
        result.await();

        assertTrue(result.reason, result.success);
        assertEquals(3, dc.mData.size());
        assertEquals(12, dc.mData.get(1).id);
        assertEquals("普外科", dc.mData.get(1).name);
    }

    @Test
    public void otherStatusDeliversTheServersMessageAnd401ReachesErrorNotifier() {
        AtomicReference<String> notified = new AtomicReference<>();
        // Keeps the last status and reason that any request reports to ErrorNotifier; the rule
        // clears ErrorNotifier after the test.
        ErrorNotifier.addObserver((status, reason) -> notified.set(status + ":" + reason));

        Reply failed = new Reply();
        // The server does not know h9 and answers with a failure status and a message.
        new HHDepartDC(RuntimeEnvironment.getApplication(), null).depart("h9", failed);
        failed.await();
        assertFalse(failed.success);
        assertEquals("医院不存在", failed.reason);
        // A plain failure status does not reach ErrorNotifier; only the 401 below does.
        assertEquals(null, notified.get());

        // feedback needs the user: without a session of this server it answers 401
        Reply unauthorized = new Reply();
        new HHFeedbackDataController(RuntimeEnvironment.getApplication()).send("意见", unauthorized);
        unauthorized.await();
        assertFalse(unauthorized.success);
        assertEquals("登录已失效，请重新登录", unauthorized.reason);
        assertEquals("401:登录已失效，请重新登录", notified.get());
    }

    @Test
    public void commonParamsSignsEveryKeyPutBeforeTheSign() {
        HashMap<String, Object> params = new HashMap<>();
        // The space and the ampersand check that the value is encoded in the query and decoded
        // back unchanged.
        params.put("orderId", "a b&c");
        String query = ApiConfig.commonParams(params);

        Uri uri = Uri.parse("http://x/?" + query);
        HashMap<String, Object> signed = new HashMap<>();
        // The signature covers every parameter except sign itself, including the common ones such
        // as device_id that commonParams adds.
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals("sign")) signed.put(key, uri.getQueryParameter(key));
        }
        assertEquals("a b&c", signed.get("orderId"));
        assertTrue(signed.containsKey("device_id"));
        assertEquals(uri.getQueryParameter("sign"), StringUtils.sign(signed));
        // Changing one value must change the sign, so the sign depends on the values and not only
        // on the keys.
        signed.put("orderId", "changed");
        assertFalse(uri.getQueryParameter("sign").equals(StringUtils.sign(signed)));
    }
}
