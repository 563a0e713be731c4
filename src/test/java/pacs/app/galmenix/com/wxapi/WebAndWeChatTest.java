/*
 * Covers the in-app browser and the WeChat callback screen. The browser test builds HHBrowserAct
 * from the intent BrowserLauncher.web starts, checks its title and loaded URL, and then fills the
 * WebView's history. With that history the first back key goes back a page and the second
 * finishes. The WeChat test checks that WXEntryActivity finishes when not started by WeChat. It
 * also checks that a mini-program response starts HHMainAct with need_auto_update set and then
 * finishes.
 */
package pacs.app.galmenix.com.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.browser.HHBrowserAct;
import pacs.app.galmenix.com.main.HHMainAct;

/**
 * The in-app browser (BrowserLauncher opens HHBrowserAct; back walks the page history first)
 * and WeChat's callback screen (a mini-program's answer reopens the main screen to refresh it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAndWeChatTest {
    @Test
    public void theBrowserShowsItsTitleAndBackWalksThePagesFirst() {
        // A plain Activity is enough as the caller, since only the intent it records is used.
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserLauncher.web(wallet, "http://127.0.0.1:1/faq.html", "常见问题");
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        HHBrowserAct browser = Robolectric.buildActivity(HHBrowserAct.class, intent).setup().get();
        assertEquals("常见问题", browser.getTitle().toString());
        WebView page = browser.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:1/faq.html", shadowOf(page).getLastLoadedUrl());

        // the page engine keeps each page the user went to (a link: a second page)
        shadowOf(page).pushEntryToHistory("http://127.0.0.1:1/faq.html");
        shadowOf(page).pushEntryToHistory("http://127.0.0.1:1/faq.html#income");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(browser.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aMiniProgramsAnswerReopensTheMainScreen() {
        // Set up with no WeChat intent, the activity finishes during creation.
        WXEntryActivity notFromWeChat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(notFromWeChat.isFinishing());

        // Only constructed, not created, so onCreate's early finish does not run and onResp is
        // called directly.
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class).get();
        callback.onResp(new WXLaunchMiniProgram.Resp());
        Intent main = shadowOf(callback).getNextStartedActivity();
        assertEquals(HHMainAct.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("need_auto_update", false));
        assertTrue(callback.isFinishing());
    }
}
