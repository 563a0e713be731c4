/*
 * Drives the web payment activity under Robolectric and checks the two ways it ends. The activity
 * is opened with a "web_url" extra. The first test reads the URL the WebView last loaded and
 * confirms the page address gained a query with a sign parameter. It then hands the installed
 * WebView client a quit-scheme URL and expects the activity to finish with RESULT_OK. The second
 * test presses back and expects RESULT_CANCELED.
 */
package pacs.app.galmenix.com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.R;

/**
 * The web payment page (HHWebPayAct): it loads the gateway's page with the common parameters; the
 * page leaving for "quit" reports a payment to check, the back key a cancelled one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebPayTest {
    private HHWebPayAct open() {
        // The shadow WebView only records the URL it is asked to load, so this address never has
        // to serve a page.
        Intent intent = new Intent().putExtra("web_url", "http://127.0.0.1:1/files/pay_P1.html");
        // setup() runs create, start and resume, so the page load has already been issued when the
        // test reads the last loaded URL.
        return Robolectric.buildActivity(HHWebPayAct.class, intent).setup().get();
    }

    @Test
    public void thePageLeavingForQuitReportsAPaymentToCheck() {
        HHWebPayAct screen = open();
        WebView page = screen.findViewById(R.id.webView);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The loaded URL is the assertion message, so a failure shows exactly what the activity
        // built.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:1/files/pay_P1.html?") && loaded.contains("sign="));

        // Calls the client the activity installed directly, as the page navigating to the quit
        // scheme would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "quit://pay");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void backLeavesThePaymentCancelled() {
        HHWebPayAct screen = open();
        // Only a key-down event is sent; the activity has to react to it without a matching
        // key-up.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
