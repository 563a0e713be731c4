package app.galmenix.com.hhsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Login (job U3) against the API stand-in: the seeded doctor 13800000001 / 123456.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountManagerTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void loginChecksThePasswordThenFetchesTheDoctor() {
        AccountManager accounts = AccountManager.getInstance(RuntimeEnvironment.getApplication());
        accounts.loginOut();
        Reply wrong = new Reply();
        accounts.login("13800000001", "654321", wrong);
        wrong.await();
        assertFalse(wrong.success);
        assertEquals("账号或密码错误", wrong.reason);
        assertFalse(accounts.isLogin());

        Reply right = new Reply();
        accounts.login("13800000001", "123456", right);
        right.await();
        assertTrue(right.reason, right.success);
        assertTrue(accounts.isLogin());
        assertEquals("王明", accounts.getmDoctorInfo().name);
        assertEquals("1001", AccountCache.getLoginId());
    }
}
