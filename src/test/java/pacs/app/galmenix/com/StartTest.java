/*
 * Runs the app's own start under Robolectric against the loopback server. HHLaunchAct waits,
 * finishes and opens the login screen; the test agrees to the privacy dialog, types the seeded
 * credentials and submits them, then checks the main screen's pager and the content of its first
 * tab. UserScreens.opened and UserScreens.until wait for screens and text to appear while the
 * requests complete.
 */
package pacs.app.galmenix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import apistub.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import pacs.app.galmenix.com.application.HHApplication;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.privacy.PrivacyHelper;
import pacs.app.galmenix.com.user.HHLoginAct;
import pacs.app.galmenix.com.user.UserScreens;

/** The start: the application, the 2 s splash, login with the seeded doctor, the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void firstStart() {
        // a new install: the consent is kept in a static cache of the preferences, which outlives a test
        PrivacyHelper.Companion.resetPrivacyState(RuntimeEnvironment.getApplication());
    }

    @Test
    public void launchThenLoginReachesTheMainScreen() {
        // There is no @Config application, so the application created is the manifest's
        // HHApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof HHApplication);
        HHLaunchAct launch = Robolectric.buildActivity(HHLaunchAct.class).setup().get();
        // Nothing has started at 1.9 s, and the launch screen is finishing once the next 100 ms
        // passes 2 s, so the delay falls between those two bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(launch).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(launch.isFinishing());

        HHLoginAct login = UserScreens.opened(launch, HHLoginAct.class);
        // The consent dialog appears on the login screen because firstStart reset the consent; it
        // is agreed to before the form is used.
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.agree).performClick();
        UserScreens.type(login, R.id.login_phone, "13800000001");
        UserScreens.type(login, R.id.login_password, "123456");
        login.findViewById(R.id.login_enter).performClick();

        HHMainAct main = UserScreens.opened(login, HHMainAct.class);
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.hh_viewpager)).getAdapter();
        assertEquals(3, tabs.getCount());
        assertEquals("专家|会诊|我的", tabs.getPageTitle(0) + "|" + tabs.getPageTitle(1) + "|" + tabs.getPageTitle(2));
        // The first tab fills from the server, so the test waits for the text instead of asserting
        // it at once.
        UserScreens.until(() -> UserScreens.texts(main.getWindow().getDecorView()).contains("推荐专家"));
    }
}
