/*
 * Logs in through AccountManager against the stub, opens the profile edit activity and saves
 * through its menu. The first test sees an empty speciality refused with a toast. A filled
 * speciality is then saved to the server's doctor record, the stored introduction is kept, and the
 * cached doctor in AccountManager is updated. The second test removes the department from the
 * server record before login and checks that saving still succeeds and does not add one back.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pacs.app.galmenix.com.R;

/** The profile is edited, checked and saved; the cached doctor follows. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSpecialityIsRequiredThenSaved() {
        Reply reply = new Reply();
        // Logging in caches the doctor whose fields the edit screen is filled from.
        AccountManager.getInstance(app).login("13800000001", "123456", reply);
        assertTrue(reply.await().success);
        HHEditAct edit = Robolectric.buildActivity(HHEditAct.class).setup().get();
        UserScreens.type(edit, R.id.edit_speciality, "");
        // Save is a menu item, so it is clicked through the shadow activity rather than through a
        // view.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals("我的擅长不能为空", UserScreens.toast());

        UserScreens.type(edit, R.id.edit_speciality, "心力衰竭");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        UserScreens.until(edit::isFinishing);
        JsonObject doctor = api.server.state.find("doctors", "phoneno", "13800000001");
        assertEquals("心力衰竭", doctor.get("speciality").getAsString());
        // The introduction was never typed, so it keeps the value the stub already held.
        assertEquals("从事心内科临床工作十年。", doctor.get("introduction").getAsString());
        assertEquals("心力衰竭", AccountManager.getInstance(app).getmDoctorInfo().speciality);
    }

    @Test
    public void aDoctorWithoutADepartmentSavesTheProfile() {
        JsonObject doctor = api.server.state.find("doctors", "phoneno", "13800000001");
        // The record is edited before login, so the cached doctor also lacks both the department
        // and its id.
        doctor.remove("department");
        doctor.remove("deptid");
        Reply reply = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", reply);
        assertTrue(reply.await().success);
        HHEditAct edit = Robolectric.buildActivity(HHEditAct.class).setup().get();
        UserScreens.type(edit, R.id.edit_speciality, "心力衰竭");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        UserScreens.until(edit::isFinishing);
        // The record fetched before the save reflects it, so no new lookup is needed.
        assertEquals("心力衰竭", doctor.get("speciality").getAsString());
        assertFalse(doctor.has("department"));
    }
}
