/*
 * Drives the find-password activity against the stub. It sends a code with no phone, with an
 * unregistered phone, and with a registered one. It then submits a password that is too short,
 * followed by a valid one. After the screen finishes, logging in through AccountManager must fail
 * with the old password and succeed with the new one.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pacs.app.galmenix.com.R;

/** A new password through the SMS code, with the form's checks and the code's countdown. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void theCodeResetsThePassword() {
        HHFindPasswordAct find = Robolectric.buildActivity(HHFindPasswordAct.class).setup().get();
        TextView send = find.findViewById(R.id.find_send_code);
        send.performClick();
        // With no phone typed, the check fails on the form and the toast is there at once.
        assertEquals(find.getString(R.string.hh_phone_error), UserScreens.toast());
        UserScreens.type(find, R.id.find_phone, "13900000009");
        send.performClick();
        // An unregistered number is refused by the server, so the toast is awaited, and the send
        // button stays enabled for another try.
        UserScreens.until(() -> "该手机号未注册".equals(UserScreens.toast()));
        assertTrue(send.isEnabled());

        UserScreens.type(find, R.id.find_phone, "13800000001");
        send.performClick();
        // A sent code disables the button, which then shows digits of the countdown.
        UserScreens.until(() -> !send.isEnabled());
        assertTrue(send.getText().toString(), send.getText().toString().matches(".*\\d+.*"));
        UserScreens.type(find, R.id.find_code, api.smsCode("13800000001"));
        UserScreens.type(find, R.id.find_new_password, "65432");
        find.findViewById(R.id.find_submit).performClick();
        // The five-character password is refused here, while the six-character one below is
        // accepted.
        assertEquals(find.getString(R.string.hh_password_new_error), UserScreens.toast());

        UserScreens.type(find, R.id.find_new_password, "654321");
        find.findViewById(R.id.find_submit).performClick();
        UserScreens.until(find::isFinishing);
        // The success toast is read after the screen finishes, as the latest toast shown.
        assertEquals(find.getString(R.string.hh_findpassword_success), UserScreens.toast());
        Reply old = new Reply();
        AccountManager.getInstance(find).login("13800000001", "123456", old);
        // The old password must no longer log in.
        assertFalse(old.await().success);
        Reply reply = new Reply();
        AccountManager.getInstance(find).login("13800000001", "654321", reply);
        assertTrue(reply.await().success);
    }
}
