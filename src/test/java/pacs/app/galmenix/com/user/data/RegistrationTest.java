package pacs.app.galmenix.com.user.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.datacontroller.HHSmsCodeDataController;
import app.galmenix.com.hhsdk.datacontroller.HHSmsCodeDataController.HHSmsType;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.common.collect.ImmutableMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Registration (job U4) against the API stand-in: the SMS code is checked, then the doctor is
 * registered and can log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final HHSmsCodeDataController sms = new HHSmsCodeDataController(app);
    private final String phone = "13900000002";
    private final ImmutableMap<String, Object> body = ImmutableMap.<String, Object>builder()
            .put("mobile", phone).put("password", StringUtils.getSHA1("abc123")).put("role", 1)
            .put("eulaversion", "1.7").put("name", "赵医生").put("title", "主治医师").put("titleid", "3")
            .put("hospitalName", "西湖医院").put("hospitalId", "h2").put("standardid", 2L)
            .put("standardDeptname", "神经内科").build();

    @Test
    public void registerNeedsTheSmsCodeThatWasSent() {
        assertTrue(call(r -> sms.getCode(phone, HHSmsType.registe, r)).success);
        String code = api.smsCode(phone);

        Reply wrongCode = call(r -> sms.checkCode(phone, code.equals("000000") ? "111111" : "000000", r));
        assertFalse(wrongCode.success);
        assertEquals("验证码错误", wrongCode.reason);
        Reply unchecked = call(r -> new HHUpdateController(app).registe(body, r));
        assertFalse(unchecked.success);
        assertEquals("请先验证短信验证码", unchecked.reason);

        assertTrue(call(r -> sms.checkCode(phone, code, r)).success);
        Reply registered = call(r -> new HHUpdateController(app).registe(body, r));
        assertTrue(registered.reason, registered.success);

        assertEquals("该手机号已注册", call(r -> sms.getCode(phone, HHSmsType.registe, r)).reason);
        AccountManager accounts = AccountManager.getInstance(app);
        assertTrue(call(r -> accounts.login(phone, "abc123", r)).success);
        assertEquals("西湖医院", accounts.getmDoctorInfo().hospital);
    }

    private static Reply call(java.util.function.Consumer<Reply> request) {
        Reply reply = new Reply();
        request.accept(reply);
        return reply.await();
    }
}
