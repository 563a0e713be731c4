/*
 * Chooses which create-consultation activity to open, either the quick-create screen or the
 * standard one. One overload decides from an existing order and the other from the signed-in
 * doctor's account, and both fall back to HHCreateAct when the needed data is missing.
 */
package pacs.app.galmenix.com.conslulation.create;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import pacs.app.galmenix.com.conslulation.create.quick.HHQuickCreateAct;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

public class CreateActivityResolver {

    public static Class getCreateClass(HHConsulationModel orderModel) {
        if (orderModel == null || orderModel.patient == null) return HHCreateAct.class;
        // A non-empty patient code on the order selects the quick screen; a null or empty one
        // selects the standard screen.
        return pickCreateClass(!TextUtils.isEmpty(orderModel.patient.patientCode));
    }

    public static Class getCreateClass(Context context) {
        HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
        if (doctorInfo != null) {
            // The quick screen is picked only when the doctor info carries the ONE_KEY_ORDER
            // property; with no doctor info at all, the standard screen is returned below.
            return pickCreateClass(doctorInfo.containsProperties("ONE_KEY_ORDER"));
        }
        return HHCreateAct.class;
    }

    private static Class pickCreateClass(boolean quick) {
        return quick ? HHQuickCreateAct.class : HHCreateAct.class;
    }
}
