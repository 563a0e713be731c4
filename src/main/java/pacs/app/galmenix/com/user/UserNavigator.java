/*
 * Static helpers that build Intents and open the user-area screens, so callers never name the
 * target activities directly. Plain screens start with startActivity. The image picker, camera,
 * registration and the title, department and hospital pickers use startActivityForResult, each
 * with its own request code, so the calling Activity's onActivityResult can tell which screen
 * returned. The picker and camera check permissions first and do nothing if they are missing.
 */
package pacs.app.galmenix.com.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import app.galmenix.com.hhsdk.model.HHDoctorTitle;
import app.galmenix.com.hhsdk.model.HHSubDept;

import java.io.File;
import java.util.ArrayList;

import pacs.app.galmenix.com.application.AppUtils;
import pacs.app.galmenix.com.conslulation.inner.HHInnerListAct;
import pacs.app.galmenix.com.coupon.HHCouponListAct;
import pacs.app.galmenix.com.pathology.HHPathologyHomeAct;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;
import pacs.app.galmenix.com.user.more.HHEditPasswordAct;
import pacs.app.galmenix.com.user.more.HHFeedbackAct;
import pacs.app.galmenix.com.user.wallet.HHWalletHomeAct;
import pacs.app.galmenix.com.utils.ImageOptions;

public class UserNavigator {
    public static void setting(Context context) {
        Intent intent = new Intent(context, HHSetAct.class);
        context.startActivity(intent);
    }

    public static void pathology(Context context) {
        Intent intent = new Intent(context, HHPathologyHomeAct.class);
        context.startActivity(intent);
    }

    public static void coupon(Context context) {
        Intent intent = new Intent(context, HHCouponListAct.class);
        context.startActivity(intent);
    }

    public static void wallet(Context context) {
        Intent intent = new Intent(context, HHWalletHomeAct.class);
        context.startActivity(intent);
    }

    public static void inner(Context context) {
        Intent intent = new Intent(context, HHInnerListAct.class);
        context.startActivity(intent);
    }

    /**
     * Sends the protocol as its integer value from getTypeValue under the "type" extra, which is
     * the int form HHProtocolDataController is built with.
     */
    public static void protocol(Context context, HHProtocolDataController.ProtocolType type) {
        Intent intent = new Intent(context, HHProtocolAct.class);
        intent.putExtra("type", type.getTypeValue());
        context.startActivity(intent);
    }

    public static void feedback(Context context) {
        Intent intent = new Intent(context, HHFeedbackAct.class);
        context.startActivity(intent);
    }

    public static void password(Context context) {
        Intent intent = new Intent(context, HHEditPasswordAct.class);
        context.startActivity(intent);
    }

    public static void editUser(Context context) {
        Intent intent = new Intent(context, HHEditAct.class);
        context.startActivity(intent);
    }

    public static void onPicker(Activity act) {
        // If the storage permission check fails, nothing is launched and no result for code 100
        // arrives.
        if(!AppUtils.Permissions.storage(act)) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        act.startActivityForResult(intent, 100);
    }

    /**
     * Returns the path the camera app is told to write to, or null when the camera permission
     * check fails. The caller must keep this path, because the photo is found there when result
     * code 101 comes back.
     */
    public static String onTakePhoto(Activity act) {
        String fileName = null;
        if(!AppUtils.Permissions.camera(act)) return fileName;
        Intent cameraIntent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileName = ImageOptions.createImagePath(act);
        if (Build.VERSION.SDK_INT  >= 24) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(act, "pacs.app.galmenix.com.provider", new File(fileName)));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
        }
        act.startActivityForResult(cameraIntent, 101);
        return fileName;
    }

    public static void findPassword(Activity activity) {
        Intent intent = new Intent(activity, HHFindPasswordAct.class);
        activity.startActivity(intent);
    }

    public static void register(Activity activity) {
        Intent intent = new Intent(activity, HHRegisteAct.class);
        // Registration is started for a result, with request code 4.
        activity.startActivityForResult(intent, 4);
    }

    /**
     * Passes the full title list and the currently selected position, returned under request code
     * 1.
     */
    public static void selectTitle(Activity act, ArrayList<HHDoctorTitle> data, int index) {
        Intent intent = new Intent(act, HHSelectTitleAct.class);
        intent.putExtra("all_titles", data);
        intent.putExtra("POSITION", index);
        act.startActivityForResult(intent, 1);
    }

    /**
     * This call and selectOrientation open the same HHDepartsAct. This one sends only a hospital
     * id and uses code 2, so the departments must be fetched.
     */
    public static void selectDepart(Activity act, String hospitalId) {
        Intent intent = new Intent(act, HHDepartsAct.class);
        intent.putExtra("hospital_id", hospitalId);
        act.startActivityForResult(intent, 2);
    }

    public static void selectOrientation(Activity act, ArrayList<HHSubDept> list) {
        Intent intent = new Intent(act, HHDepartsAct.class);
        // The "all_DEPARTS" key is the one HHDepartDC reads in its constructor, so the list is
        // shown without a network request.
        intent.putExtra("all_DEPARTS", list);
        act.startActivityForResult(intent, 5);
    }

    /**
     * isFromEdit is forwarded so the hospital list can leave out its trailing prompt row, as
     * HHospitalDataController.getHospitalNames does when that flag is set.
     */
    public static void selectHospital(Activity act, boolean isFromEdit) {
        Intent intent = new Intent(act, HHospitalsAct.class);
        intent.putExtra("isFromEdit", isFromEdit);
        act.startActivityForResult(intent, 3);
    }

    /**
     * These two helpers are package-private, so only classes in this package can open these
     * screens.
     */
    static void openBroker(Context context) {
        Intent intent = new Intent(context, HHBrokerAct.class);
        context.startActivity(intent);
    }

    static void openCard(Context context) {
        Intent intent = new Intent(context, HHEditCardAct.class);
        context.startActivity(intent);
    }
}
