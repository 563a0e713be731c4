/*
 * Walks the add-user-info form from a verified phone to a stored doctor on the API stub. The SMS
 * code is first requested and checked through the SDK controller, then the form opens with the
 * phone and password extras. Each picker activity is opened from the form, a row is tapped, and
 * its result is handed back to the screen that opened it. The hospital picker in turn opens the
 * department picker. A PNG written to the cache is returned as the gallery result. Submitting then
 * finishes with RESULT_OK and stores the chosen values and a certificate URL.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import app.galmenix.com.hhsdk.datacontroller.HHSmsCodeDataController;
import app.galmenix.com.hhsdk.datacontroller.HHSmsCodeDataController.HHSmsType;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pacs.app.galmenix.com.R;

/** The add-user-info form (reached by its own intent, with a checked phone and a password) registers with a certificate photo. */
@RunWith(RobolectricTestRunner.class)
public class AddUserInfoTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFormRegistersTheDoctorWithTheCard() throws IOException {
        HHSmsCodeDataController sms = new HHSmsCodeDataController(app);
        // Requesting a registration code makes the stub hold a code for this phone, which
        // api.smsCode reads back on the next line.
        assertTrue(call(r -> sms.getCode("13900000004", HHSmsType.registe, r)).success);
        // Checking the code the stub issued marks the phone as verified before the form opens.
        assertTrue(call(r -> sms.checkCode("13900000004", api.smsCode("13900000004"), r)).success);
        // Camera and storage permissions are granted up front, so choosing the photo does not stop
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, HHAddUserInfoAct.class).putExtra("phone", "13900000004").putExtra("password", "abc123");
        HHAddUserInfoAct form = Robolectric.buildActivity(HHAddUserInfoAct.class, intent).setup().get();
        UserScreens.type(form, R.id.info_name, "钱医生");
        form.findViewById(R.id.info_submit).performClick();
        // With only the name filled, submit stops at the hospital check.
        assertEquals(form.getString(R.string.hh_empty_hospital), UserScreens.toast());

        form.findViewById(R.id.info_hospital).performClick();
        HHospitalsAct hospitals = UserScreens.opened(form, HHospitalsAct.class);
        UserScreens.type(hospitals, R.id.search, "滨江");
        UserScreens.until(() -> UserScreens.shows(hospitals, "滨江中心医院"));
        UserScreens.tap(hospitals, "滨江中心医院");
        HHDepartsAct departs = UserScreens.opened(hospitals, HHDepartsAct.class);
        UserScreens.until(() -> UserScreens.shows(departs, "骨科"));
        UserScreens.tap(departs, "骨科");
        // Results travel back in order: the department picker answers the hospital picker, then
        // the hospital picker answers the form.
        UserScreens.handBack(hospitals, departs);
        UserScreens.handBack(form, hospitals);
        form.findViewById(R.id.info_title).performClick();
        HHSelectTitleAct titles = UserScreens.opened(form, HHSelectTitleAct.class);
        UserScreens.until(() -> UserScreens.shows(titles, "主治医师"));
        UserScreens.tap(titles, "主治医师");
        UserScreens.handBack(form, titles);
        form.findViewById(R.id.info_orientation).performClick();
        // The orientation field reuses the department picker activity.
        HHDepartsAct orientations = UserScreens.opened(form, HHDepartsAct.class);
        UserScreens.until(() -> UserScreens.shows(orientations, "骨科"));
        UserScreens.tap(orientations, "骨科");
        UserScreens.handBack(form, orientations);

        // onPick is called directly, and the gallery intent it starts is captured so the result
        // can be matched to that request.
        form.onPick();
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        File card = new File(app.getCacheDir(), "card.png");
        // A 60 by 40 solid-colour bitmap, written as PNG at quality 100, gives the file a
        // decodable image.
        Bitmap image = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(card)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the file URI as its data, as a gallery pick does.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));

        // The photo is handled asynchronously; the hint text changes once it is accepted.
        UserScreens.until(() -> UserScreens.shows(form, "已上传证书照片，点击可重新选择"));
        form.findViewById(R.id.info_submit).performClick();
        UserScreens.until(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject doctor = api.server.state.find("doctors", "phoneno", "13900000004");
        assertEquals("滨江中心医院", doctor.get("hospital").getAsString());
        assertEquals("骨科", doctor.get("department").getAsString());
        assertEquals("主治医师", doctor.get("title").getAsString());
        // Only the presence of cardurl2 is checked, because the server sets the stored URL.
        assertTrue(doctor.has("cardurl2"));
    }

    /**
     * Runs one callback-style SDK request with a fresh Reply and blocks until it answers,
     * returning the filled Reply.
     */
    private static Reply call(java.util.function.Consumer<Reply> request) {
        Reply reply = new Reply();
        request.accept(reply);
        return reply.await();
    }
}
