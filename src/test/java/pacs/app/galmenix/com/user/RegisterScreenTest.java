/*
 * Registers a doctor through the registration activity against the stub. The phone is checked
 * first, then a code is sent and read back from the stub, and the name and password are typed. The
 * hospital, title and orientation are then chosen in picker activities whose results are handed
 * back to their callers. Submitting finishes with RESULT_OK and returns the password in the result
 * intent. The stub's doctor record holds the chosen hospital, department and title.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pacs.app.galmenix.com.R;

/** Registering through the screen, the code's countdown and the hospital, department, title and orientation pickers. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void aDoctorRegistersWithThePickers() {
        HHRegisteAct register = Robolectric.buildActivity(HHRegisteAct.class).setup().get();
        register.findViewById(R.id.registe_submit).performClick();
        // An empty form stops at the phone check before any other field.
        assertEquals(register.getString(R.string.hh_phone_error), UserScreens.toast());
        UserScreens.type(register, R.id.registe_phone, "13900000003");
        TextView send = register.findViewById(R.id.registe_send_code);
        send.performClick();
        // The button disables once the code is sent, so the stub now holds a code to read.
        UserScreens.until(() -> !send.isEnabled());
        UserScreens.type(register, R.id.registe_code, api.smsCode("13900000003"));
        UserScreens.type(register, R.id.registe_password, "abc123");
        UserScreens.type(register, R.id.registe_name, "赵医生");
        register.findViewById(R.id.registe_submit).performClick();
        // With phone, code, password and name filled, the hospital is the next missing field.
        assertEquals(register.getString(R.string.hh_empty_hospital), UserScreens.toast());

        register.findViewById(R.id.registe_hospital).performClick();
        HHospitalsAct hospitals = UserScreens.opened(register, HHospitalsAct.class);
        UserScreens.type(hospitals, R.id.search, "西湖");
        UserScreens.until(() -> UserScreens.shows(hospitals, "西湖医院"));
        UserScreens.tap(hospitals, "西湖医院");
        // Choosing a hospital opens the department picker, whose row completes the hospital
        // choice.
        pick(hospitals, UserScreens.opened(hospitals, HHDepartsAct.class), "呼吸内科");
        // The hospital picker answers the form only after the department picker has answered it.
        UserScreens.handBack(register, hospitals);

        register.findViewById(R.id.registe_title).performClick();
        pick(register, UserScreens.opened(register, HHSelectTitleAct.class), "副主任医师");
        register.findViewById(R.id.registe_orientation).performClick();
        pick(register, UserScreens.opened(register, HHDepartsAct.class), "呼吸内科");
        // Both chosen values appear on the form before submit.
        assertTrue(UserScreens.shows(register, "西湖医院") && UserScreens.shows(register, "副主任医师"));

        register.findViewById(R.id.registe_submit).performClick();
        UserScreens.until(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The password is returned in the result so the caller can log in with it.
        assertEquals("abc123", shadowOf(register).getResultIntent().getStringExtra("password"));
        JsonObject doctor = api.server.state.find("doctors", "phoneno", "13900000003");
        assertEquals("西湖医院", doctor.get("hospital").getAsString());
        assertEquals("呼吸内科", doctor.get("department").getAsString());
        assertEquals("副主任医师", doctor.get("title").getAsString());
        assertEquals(3, doctor.get("standardid").getAsInt());
    }

    /** Taps the row in the picker, which closes with it; the caller gets the result. */
    private static void pick(Activity caller, Activity picker, String row) {
        // Rows load asynchronously, so the picker is polled until the row appears.
        UserScreens.until(() -> UserScreens.shows(picker, row));
        UserScreens.tap(picker, row);
        // A tap finishes the picker at once, before its result is handed back.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result to the caller that opened it.
        UserScreens.handBack(caller, picker);
    }
}
