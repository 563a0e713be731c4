/*
 * Builds the Intents that move between the expert screens and starts them, so callers only pass an
 * Activity and the data to carry. The detail, search, search-result, find-expert and invite-list
 * screens are started for a result, each under its own request code. The consultation-create
 * screen is started plainly, with flags that reuse an instance already in the task. Optional
 * extras such as the expert parameter and the "P_type" string are attached only when present.
 * createDefaultExpert supplies the fixed expert that HHExpertFragment passes to its expert check.
 */
package pacs.app.galmenix.com.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import pacs.app.galmenix.com.conslulation.create.CreateActivityResolver;
import pacs.app.galmenix.com.expert.invite.HHInviteExpertAct;
import pacs.app.galmenix.com.expert.list.HHExpertDetailAct;
import pacs.app.galmenix.com.expert.list.HHFindExpertAct;
import pacs.app.galmenix.com.expert.list.HHMdtDetailAct;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.search.HHSearchAct;
import pacs.app.galmenix.com.expert.search.HHSearchResultAct;

public class ExpertNavigator {

    /**
     * Shortcut used by HHExpertFragment's list taps: it forwards no search parameter and no type.
     */
    static void openExpertDetail(Activity context, HHExpertInfo info) {
        expertDetail(context, info, null, null);
    }

    /**
     * The target screen is picked by info.isMdt, but both screens receive the same "expert_id"
     * extra.
     */
    public static void expertDetail(Activity context, HHExpertInfo info, HHExpertParam param
    ,String type) {
        // A null expert is ignored, so callers such as HHInviteExpertAct may pass an entity's t
        // without checking it.
        if (info == null) return;
        Intent intent;
        if (!info.isMdt) {
            intent = new Intent(context, HHExpertDetailAct.class);
        } else {
            intent = new Intent(context, HHMdtDetailAct.class);
        }
        intent.putExtra("expert_id", info.doctorId);
        if (param != null) {
            intent.putExtra("expert_param", param);
        }
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("P_type", type);
        }
        // The outcome returns to the caller's onActivityResult under request code 1002.
        context.startActivityForResult(intent, 1002);
    }

    /**
     * Opens the consultation-create screen chosen by CreateActivityResolver with the checked
     * expert model. msg, when it is not null, travels under the "expertId" key.
     */
    public static void forward2Create(Context context, HHCheckExpertModel model, String msg) {
        Intent intent = new Intent(context, CreateActivityResolver.getCreateClass(context));
        intent.putExtra("select_expert", model);
        if (msg != null) {
            intent.putExtra("expertId", msg);
        }
        // setFlags first replaces any existing flags, then SINGLE_TOP is added. With both flags,
        // an existing create screen in the task is brought to the top and the screens above it are
        // closed. The running instance then receives this Intent through onNewIntent instead of
        // being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void search(Activity context, HHExpertParam param) {
        search(context, param, null);
    }

    /**
     * An empty or null type is dropped rather than stored, so the "P_type" extra is absent instead
     * of empty.
     */
    public static void search(Activity context, HHExpertParam param,String type) {
        Intent intent = new Intent(context, HHSearchAct.class);
        if (param != null) {
            intent.putExtra("expert_param", param);
        }
        if (!TextUtils.isEmpty(type)){
            intent.putExtra("P_type", type);
        }
        context.startActivityForResult(intent, 1004);
    }

    public static void search(Activity context) {
        search(context, null, null);
    }

    public static void searchResult(Activity context, String key, HHExpertParam param
    ,String type) {
        Intent intent = new Intent(context, HHSearchResultAct.class);
        intent.putExtra("key", key);
        // Unlike search, this method stores the parameter even when it is null.
        intent.putExtra("expert_param", param);
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("P_type", type);
        }
        context.startActivityForResult(intent, 1003);
    }

    static void openFindExpert(Activity context, String type) {
        Intent intent = new Intent(context, HHFindExpertAct.class);
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("P_type", type);
        }
        context.startActivityForResult(intent, 1005);
    }

    public static void inviteList(Activity context, String key, String orderId) {
        Intent intent = new Intent(context, HHInviteExpertAct.class);
        intent.putExtra("key", key);
        intent.putExtra("orderId", orderId);
        context.startActivityForResult(intent, 1007);
    }

    /**
     * Chooses one of three fixed doctor ids. A test build always gets the first. Otherwise a test
     * doctor account gets the second, and every other case, including a null context, gets the
     * third.
     */
    static HHExpertInfo createDefaultExpert(Context context) {
        HHExpertInfo info = new HHExpertInfo();
        if (AppInfo.isTest()) {
            info.doctorId = "D2017041719270708638";
        } else if (context != null) {
            HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
            if (doctorInfo != null && doctorInfo.isTest()) {
                info.doctorId = "D2017040715504756145";
            } else {
                info.doctorId = "E2016122817015802360";
            }
        } else {
            info.doctorId = "E2016122817015802360";
        }
        info.activityNumber = 10;
        return info;
    }
}
