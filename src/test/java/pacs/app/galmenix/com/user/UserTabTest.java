/*
 * Logs an expert in, opens the main screen, turns its pager to the "me" tab and checks that tab
 * against the ApiServerRule server. The header texts load, the online switch writes the expert's
 * status to the server and changes its label, and logout through its confirm dialog clears the
 * session and opens HHLoginAct.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.main.HHMainAct;

/** The "me" tab of an expert: the header, the online switch, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp") // a tall screen: every row of the tab is laid out
public class UserTabTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSwitchSetsTheExpertOfflineAndLogoutReturnsToLogin() {
        Reply reply = new Reply();
        AccountManager.getInstance(app).login("13800000002", "123456", reply);
        assertTrue(reply.await().success);
        HHMainAct main = Robolectric.buildActivity(HHMainAct.class).setup().get();
        ((ViewPager) main.findViewById(R.id.hh_viewpager)).setCurrentItem(2);
        // The tab's texts come from the server, so they are polled for before anything is
        // asserted.
        UserScreens.until(() -> UserScreens.shows(main, "陈静") && UserScreens.shows(main, "正在接诊"));
        assertTrue(UserScreens.shows(main, "西湖医院"));

        View row = UserScreens.find(main.getWindow().getDecorView(), "正在接诊");
        ((View) row.getParent()).findViewById(R.id.switch_view).performClick();
        UserScreens.until(() -> api.server.state.find("doctors", "phoneno", "13800000002").get("expertstatus").getAsInt() == 1);
        assertTrue(UserScreens.shows(main, "暂不接诊"));

        UserScreens.tap(main, main.getString(R.string.hh_user_logout));
        Dialog sure = ShadowDialog.getLatestDialog();
        // button1 is the dialog's positive button; after its click the login screen must be
        // started, which opened polls for, and the session must be gone.
        sure.findViewById(android.R.id.button1).performClick();
        UserScreens.opened(main, HHLoginAct.class);
        assertFalse(AccountManager.getInstance(app).isLogin());
    }
}
