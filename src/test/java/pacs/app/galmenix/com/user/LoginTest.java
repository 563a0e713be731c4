/*
 * Covers the login activity against the stub, with consent reset before each test so the privacy
 * dialog appears first. One test checks that an empty phone is refused without any login request.
 * It also checks that a wrong password shows the server's message without logging in or opening
 * another app screen. The other test logs in through AccountManager beforehand and expects the
 * login screen to go straight to the main screen. It then clears the stub's sessions so the next
 * request is rejected, and the app returns to login with CLEAR_TOP and logged out.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.privacy.PrivacyHelper;

/** The login rules: empty fields, a wrong password, a kept session, and 401 from any request back to login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void firstStart() {
        // a new install: the consent is kept in a static cache of the preferences, which outlives a test
        PrivacyHelper.Companion.resetPrivacyState(RuntimeEnvironment.getApplication());
    }

    @Test
    public void emptyFieldsSendNothingAndAWrongPasswordIsRefused() {
        HHLoginAct login = Robolectric.buildActivity(HHLoginAct.class).setup().get();
        // The consent dialog comes first on a new install and is accepted before the form is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        UserScreens.type(login, R.id.login_phone, "");
        login.findViewById(R.id.login_enter).performClick();
        assertEquals(login.getString(R.string.hh_login_error_empty), UserScreens.toast());
        // An empty field must be caught before any request; a call to the login endpoint would
        // appear in the server log.
        assertTrue(api.server.log().stream().noneMatch(line -> line.contains("/login")));

        UserScreens.type(login, R.id.login_phone, "13800000001");
        UserScreens.type(login, R.id.login_password, "654321");
        login.findViewById(R.id.login_enter).performClick();
        UserScreens.until(() -> "账号或密码错误".equals(UserScreens.toast()));
        assertFalse(AccountManager.getInstance(app).isLogin());
        // Drains every started activity, requiring each to have no component, so no screen of the
        // app was opened.
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) assertEquals(null, next.getComponent());
    }

    @Test
    public void aKeptSessionOpensMainAndA401ReturnsToLogin() {
        Reply reply = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", reply);
        assertTrue(reply.await().success);
        HHLoginAct login = Robolectric.buildActivity(HHLoginAct.class).setup().get();
        // A kept session makes the login screen open the main screen without using the form.
        HHMainAct main = UserScreens.opened(login, HHMainAct.class);
        // The main screen is opened with the flag asking it to check for updates.
        assertTrue(main.getIntent().getBooleanExtra("need_auto_update", false));

        // Clearing the stub's sessions makes the kept session unknown to the server.
        api.server.state.sessions.clear();
        // Calling onResume again makes the main screen issue a request, which now fails.
        main.onResume();
        HHLoginAct again = UserScreens.opened(main, HHLoginAct.class);
        // Only the CLEAR_TOP bit is compared, so any other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertFalse(AccountManager.getInstance(app).isLogin());
    }
}
