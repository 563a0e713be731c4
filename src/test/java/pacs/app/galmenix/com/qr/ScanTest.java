/*
 * Runs the QR scan activity against the local API stub, logged in as the expert of one order with
 * camera permission granted. Each test builds a scan parameter for that order and opens the
 * activity with it. It then hands decoded text straight to the capture fragment in the zxing
 * container. A readable PC code should record a session on the server, tagged with the order id
 * and a use of reply or print, and finish the screen. A null or refused code should raise a toast
 * and leave the screen open.
 */
package pacs.app.galmenix.com.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pay.PaySteps;

/**
 * The expert scans the code a PC page shows, to reply to the order there or print it
 * (HHScanAct); the scanner device is the capture stand-in, handed the decoded text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void logInAsTheExpertOfAnOrder() {
        // Login and order storage come first, and the camera grant follows, all before any test
        // builds the scan activity.
        Application app = PaySteps.logIn("13800000002");
        PaySteps.order(api, "{orderid:'7101', doctorid:'1001', expertid:'1002', price:300, ispay:1}");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scanner as the order's menu opens it, for a reply or a print on the PC. */
    private static HHScanAct open(HHScanParam.HHScanType type) {
        HHScanParam param = new HHScanParam();
        param.mTitle = "扫码回复";
        param.mNotifyStr = "请扫描电脑网页上的二维码";
        // Must match the order id stored in setup, because the recorded session is checked for
        // "7101".
        param.mOderId = "7101";
        param.mType = type;
        // The parameter travels as the "param" extra; setup() attaches the capture fragment before
        // scan() looks it up.
        return Robolectric.buildActivity(HHScanAct.class, new Intent().putExtra("param", param)).setup().get();
    }

    /** The camera decodes the text (null: a code it cannot read). */
    private static void scan(HHScanAct screen, String text) {
        ((CaptureFragment) screen.getSupportFragmentManager().findFragmentById(R.id.zxing_container)).handResult(text);
    }

    @Test
    public void aScannedPcCodeLetsThePcReplyToOrPrintTheOrder() {
        HHScanAct reply = open(HHScanParam.HHScanType.pcReply);
        assertEquals("扫码回复", reply.getTitle().toString());
        scan(reply, "pc-session-0001");
        // The session is recorded asynchronously, so the test waits for the activity to finish
        // instead of asserting at once.
        PaySteps.until(reply::isFinishing);
        // Finds the stored session whose webSessionId equals the scanned text.
        JsonObject session = api.server.state.find("pc_sessions", "webSessionId", "pc-session-0001");
        assertEquals("7101", session.get("orderId").getAsString());
        assertEquals("reply", session.get("use").getAsString());

        HHScanAct printer = open(HHScanParam.HHScanType.print);
        scan(printer, "pc-session-0002");
        PaySteps.until(printer::isFinishing);
        assertEquals("print", api.server.state.find("pc_sessions", "webSessionId", "pc-session-0002").get("use").getAsString());
        // For a print, the app also fetches the order through the print endpoint, which shows up
        // as a GET line in the server log.
        assertTrue(api.server.log().stream().anyMatch(l -> l.startsWith("GET") && l.contains("/print/getOrderById")));
    }

    @Test
    public void anUnreadableOrRefusedCodeIsToldAndKeepsTheScannerOpen() {
        HHScanAct screen = open(HHScanParam.HHScanType.pcReply);
        // A null result is answered at once, so the toast is read without waiting.
        scan(screen, null);
        assertEquals("未能识别二维码，请重新扫描", ShadowToast.getTextOfLatestToast());
        scan(screen, "不是网页二维码");
        // The refusal arrives asynchronously, so the latest toast is polled until it matches.
        PaySteps.until(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after both failures so another code can be scanned.
        assertFalse(screen.isFinishing());
    }
}
