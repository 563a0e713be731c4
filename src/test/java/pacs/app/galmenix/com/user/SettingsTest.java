/*
 * Drives the settings screen of a logged-in user against the ApiServerRule server, changing the
 * password and sending feedback. Each test taps a row by its visible text and takes the activity
 * that row started from UserScreens.opened. Fields are filled by setting their text before the
 * submit view is clicked, and results are read from the latest toast and from the server's stored
 * tables.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.d.StringUtils;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.more.HHEditPasswordAct;
import pacs.app.galmenix.com.user.more.HHFeedbackAct;

/** The settings rows open the change-password and feedback screens, which reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private HHSetAct settings;

    @Before
    public void logIn() {
        // Login goes through AccountManager before HHSetAct is built, so the screen starts with a
        // session; Reply.await blocks until the login callback answers, and a failed login stops
        // every test here.
        Reply reply = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", reply);
        assertTrue(reply.await().success);
        settings = Robolectric.buildActivity(HHSetAct.class).setup().get();
    }

    @Test
    public void thePasswordIsChangedAfterItsChecks() {
        UserScreens.tap(settings, app.getString(R.string.hh_set_password));
        HHEditPasswordAct change = UserScreens.opened(settings, HHEditPasswordAct.class);
        UserScreens.type(change, R.id.password_old, "111111");
        UserScreens.type(change, R.id.password_new, "abcdef");
        // The confirmation differs from the new password by one letter, so the first submit must
        // stop on the mismatch check and show its toast.
        UserScreens.type(change, R.id.password_confirm, "abcdeg");
        change.findViewById(R.id.password_submit).performClick();
        assertEquals(app.getString(R.string.hh_password_confirm_error), UserScreens.toast());
        UserScreens.type(change, R.id.password_confirm, "abcdef");
        change.findViewById(R.id.password_submit).performClick();
        // With matching fields the request reaches the server, which rejects the wrong old
        // password; that toast arrives later, so it is polled for rather than asserted at once.
        UserScreens.until(() -> "原密码错误".equals(UserScreens.toast()));

        UserScreens.type(change, R.id.password_old, "123456");
        change.findViewById(R.id.password_submit).performClick();
        UserScreens.until(change::isFinishing);
        assertEquals(app.getString(R.string.hh_password_edit_success), UserScreens.toast());
        // The server keeps the SHA-1 hex of the new password; both sides are lowercased so the
        // digits compare whatever their case.
        assertEquals(StringUtils.getSHA1("abcdef").toLowerCase(),
                api.server.state.find("doctors", "phoneno", "13800000001").get("password").getAsString().toLowerCase());
    }

    @Test
    public void feedbackIsSent() {
        UserScreens.tap(settings, app.getString(R.string.hh_set_feedback));
        HHFeedbackAct feedback = UserScreens.opened(settings, HHFeedbackAct.class);
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals(app.getString(R.string.hh_feedback_empty), UserScreens.toast());
        UserScreens.type(feedback, R.id.feedback_content, "影像加载有点慢");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // The row count is polled because the submit is answered later; exactly one row also shows
        // the empty submit before sent nothing.
        UserScreens.until(() -> api.server.state.table("feedback").size() == 1);
        assertEquals("影像加载有点慢", api.server.state.table("feedback").get(0).get("comments").getAsString());
    }
}
