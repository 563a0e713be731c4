/*
 * Builds the Intents that open the consultation screens and starts them from a Context or an
 * Activity, keeping no state of its own. Each method puts its arguments into extras under string
 * keys such as "orderId" and "hh_order_model", and the target screens read those same keys. Every
 * method that takes an Activity starts its screen for a result with a fixed request code, so the
 * caller's onActivityResult can tell which screen returned; pay and forwardInsurance instead use a
 * code the caller chooses. The target class is fixed per method, except that getDetailClass and
 * CreateActivityResolver pick it from the consultation data.
 */
package pacs.app.galmenix.com.conslulation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.create.CreateActivityResolver;
import pacs.app.galmenix.com.conslulation.create.HHUploadImageListAct;
import pacs.app.galmenix.com.conslulation.evaluation.HHEvaluationAct;
import pacs.app.galmenix.com.conslulation.gene.HHGeneListAct;
import pacs.app.galmenix.com.conslulation.history.HHistoryAct;
import pacs.app.galmenix.com.conslulation.immuno.HHImmunoListAct;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.conslulation.inner.HHCreateInnerAct;
import pacs.app.galmenix.com.conslulation.inner.HHInnderDetailAct;
import pacs.app.galmenix.com.conslulation.inner.HHInnerExpertAct;
import pacs.app.galmenix.com.conslulation.inner.HHInnerHistoryAct;
import pacs.app.galmenix.com.conslulation.inner.HHInnerListAct;
import pacs.app.galmenix.com.conslulation.mdt.HHDiscussAct;
import pacs.app.galmenix.com.conslulation.meter.HHEditMeterAct;
import pacs.app.galmenix.com.conslulation.meter.HHMeterBrowserAct;
import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;
import pacs.app.galmenix.com.conslulation.reply.HHAddDicomAct;
import pacs.app.galmenix.com.conslulation.reply.feedback.HHOrderFeedbackAct;
import pacs.app.galmenix.com.conslulation.seach.HHSearchConsultationAct;
import pacs.app.galmenix.com.conslulation.shuzhong.ShuzhongDetaiAct;
import pacs.app.galmenix.com.conslulation.video.HHConsVideoDetailAct;
import pacs.app.galmenix.com.conslulation.visit.HHVisitDetailAct;
import pacs.app.galmenix.com.dicom.HHDicomHomeAct;
import pacs.app.galmenix.com.expert.HHExpertParam;
import pacs.app.galmenix.com.expert.invite.HHInviteHomeAct;
import pacs.app.galmenix.com.expert.list.HHFindExpertAct;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.insurance.HHInsuranceAct;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.media.image.HHImageBrowser;
import pacs.app.galmenix.com.pathology.PathologyHelper;
import pacs.app.galmenix.com.pay.HHImmundPayAct;
import pacs.app.galmenix.com.pay.HHPayAct;

public class ConsultationRouter {

    /**
     * Maps a consultation type to its detail screen: "video", "feidao" and "shuzhong_bingli" each
     * get their own screen, and any other value falls back to HHConsulationDetailAct; for example
     * "feidao" gives HHVisitDetailAct, while "photo" gives the default.
     */
    private static Class getDetailClass(String ct) {
        Class cls = HHConsulationDetailAct.class;
        // The early return covers null as well as "", because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(ct)) return cls;
        switch (ct) {
            case "video":
                cls = HHConsVideoDetailAct.class;
                break;
            case "feidao":
                cls = HHVisitDetailAct.class;
                break;
            case "shuzhong_bingli":
                cls = ShuzhongDetaiAct.class;
                break;
        }
        return cls;
    }

    /**
     * Opens the inner detail screen without a "history" extra; innerDetailFromHistory differs only
     * by adding history=true.
     */
    public static void innerDetail(Context context, String orderId) {
        Intent intent = new Intent(context, HHInnderDetailAct.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void innerDetailFromHistory(Context context, String orderId) {
        Intent intent = new Intent(context, HHInnderDetailAct.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("history", true);
        context.startActivity(intent);
    }

    /**
     * Unlike innerDetail, the target class depends on ct through getDetailClass, and the history
     * flag is always written, even when it is false.
     */
    public static void forward2Detail(Context context, String orderId, String ct, boolean history) {
        Class cls = getDetailClass(ct);
        Intent intent = new Intent(context, cls);
        intent.putExtra("orderId", orderId);
        intent.putExtra("history", history);
        context.startActivity(intent);
    }


    /**
     * Package-private, so it can only be called from classes in this package.
     */
    static void forwardSearch(Context context, HHConsulationListModel model) {
        Intent intent = new Intent(context, HHSearchConsultationAct.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    public static void forwardImageBrowser(Context context, ArrayList<HHCaseImageModel> images, int index) {
        Intent intent = new Intent(context, HHImageBrowser.class);
        // The image list key "hh_images_browser" is reused by forwardUploadList, so both screens
        // receive images under the same name.
        intent.putExtra("hh_images_browser", images);
        intent.putExtra("hh_images_browser_index", index);
        context.startActivity(intent);
    }

    public static void forward2Dicom(Context context, String orderid) {
        Intent intent = new Intent(context, HHDicomHomeAct.class);
        intent.putExtra("orderId", orderid);
        context.startActivity(intent);
    }

    static void forwardFeedback(Activity activity, String orderId) {
        Intent intent = new Intent(activity, HHOrderFeedbackAct.class);
        intent.putExtra("orderId", orderId);
        // Request code 12 is also used by changeExpert, so a caller that launches both gets both
        // results with the same code.
        ActivityCompat.startActivityForResult(activity, intent, 12, null);
    }

    /**
     * All the work is delegated to PathologyHelper; no Intent is built here.
     */
    static void forwardPathology(Context context, String orderId, String url) {
        PathologyHelper.pathology(context, orderId, url);
    }

    public static void forward2ImmundPay(Context context, String orderId) {
        Intent intent = new Intent(context, HHImmundPayAct.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 编辑预约
     *
     * @param activity 来源Activity
     */
    public static void forwardEditConsulation(Activity activity, HHConsulationModel data) {
        // CreateActivityResolver picks the create or edit screen from the model itself, and the
        // result comes back with request code 16.
        Intent intent = new Intent(activity, CreateActivityResolver.getCreateClass(data));
        intent.putExtra("hh_order_model", data);
        activity.startActivityForResult(intent, 16);
    }

    /**
     * The Context overload uses plain startActivity, so no result is delivered back to the caller.
     */
    public static void forwardEditConsulation(Context context, HHConsulationModel data) {
        Intent intent = new Intent(context, CreateActivityResolver.getCreateClass(data));
        intent.putExtra("hh_order_model", data);
        context.startActivity(intent);
    }

    public static void editInner(Activity activity, HHConsulationModel data) {
        // The same inner-create screen is started either with an existing order model (code 22)
        // or, by createInnerConsulation, with a chosen expert under "select_expert" (code 24); the
        // two codes tell the results apart.
        Intent intent = new Intent(activity, HHCreateInnerAct.class);
        intent.putExtra("hh_order_model", data);
        activity.startActivityForResult(intent, 22);
    }

    public static void createInnerConsulation(Activity activity, HHCheckExpertModel expertModel) {
        Intent intent = new Intent(activity, HHCreateInnerAct.class);
        intent.putExtra("select_expert", expertModel);
        activity.startActivityForResult(intent, 24);
    }

    public static void forwardUploadList(Context context, ArrayList<HHCaseImageModel> images, String title) {
        Intent forward = new Intent(context, HHUploadImageListAct.class);
        forward.putExtra("hh_images_browser", images);
        forward.putExtra("hh_title", title);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity,
        // such as the application context.
        forward.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(forward);
    }

    public static void pay(Activity activity, HHConsulationModel model, int request) {
        // The insurance check comes first: when the order needs insurance and insuranceData()
        // returns false, the insurance screen opens with the same request code instead of payment.
        // model must not be null.
        if (model.needInsuranceInfo && !model.insuranceData()) {
            forwardInsurance(activity, model, request);
        } else {
            pay(activity, model.orderid, request);
        }
    }

    public static void pay(Activity activity, String orderId, int request) {
        Intent intent = new Intent(activity, HHPayAct.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Delegates with autoFinish set to false, and goodAt becomes the expert parameter's type.
     */
    public static void changeExpert(Activity activity, String orderId, String goodAt) {
        changeExpert(activity, orderId, false, goodAt);
    }

    public static void changeExpert(Activity activity, String orderId, boolean autoFinish, String type) {
        Intent intent = new Intent(activity, HHFindExpertAct.class);
        HHExpertParam param = new HHExpertParam(orderId);
        param.autoFinish = autoFinish;
        // The type is only overwritten when it is non-empty, so a null or "" type keeps whatever
        // default HHExpertParam holds.
        if (!TextUtils.isEmpty(type))
            param.type = type;
        intent.putExtra("expert_param", param);
        activity.startActivityForResult(intent, 12);
    }

    /**
     * changeInnerExpert and createInner open the same screen with code 23; createInner sends no
     * orderId.
     */
    public static void changeInnerExpert(Activity activity, String orderId) {
        Intent intent = new Intent(activity, HHInnerExpertAct.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 23);
    }

    public static void createInner(Activity activity) {
        Intent intent = new Intent(activity, HHInnerExpertAct.class);
        activity.startActivityForResult(intent, 23);
    }

    public static void reSubmit(Activity activity, String oldOrderId, int dept, int subDept, String goodAt) {
        // Unlike changeExpert, an empty goodAt is replaced with "normal"; for example reSubmit(a,
        // "A1", 3, 5, null) sends type "normal", deptId 3 and subDeptId 5 with code 17.
        if (TextUtils.isEmpty(goodAt))
            goodAt = "normal";
        Intent intent = new Intent(activity, HHFindExpertAct.class);
        // The old order id travels twice, as its own extra and inside the HHExpertParam.
        intent.putExtra("old_orderId", oldOrderId);
        HHExpertParam param = new HHExpertParam();
        param.oldOrderId = oldOrderId;
        param.type = goodAt;
        intent.putExtra("expert_param", param);
        intent.putExtra("deptId", dept);
        intent.putExtra("subDeptId", subDept);
        activity.startActivityForResult(intent, 17);
    }

    public static void discuss(Activity activity, String orderId, String end) {
        Intent intent = new Intent(activity, HHDiscussAct.class);
        intent.putExtra("orderId", orderId);
        // The "tips" extra is only added for a non-empty end, so the screen sees no extra at all
        // otherwise.
        if (!TextUtils.isEmpty(end)) {
            intent.putExtra("tips", end);
        }
        activity.startActivityForResult(intent, 25);
    }

    public static void receipt(Context context, String orderId) {
        // Opens the invoice web page for the order, with orderId appended to the URL path and the
        // title taken from a string resource.
        BrowserLauncher.web(context,
                "https://follow.consult.example/wechat_patient/dist/index.html#/order/invoice/" + orderId,
                context.getString(R.string.hh_detail_func_fapiao));
    }

    public static void addDicom(Activity activity, String orderId) {
        Intent intent = new Intent(activity, HHAddDicomAct.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 15);
    }

    public static void history(Context context, HHGroup group, boolean bingliben) {
        Intent intent = new Intent(context, HHistoryAct.class);
        // The tab index is derived from the group by HHGroup.indexOfHistory, not passed in
        // directly.
        intent.putExtra("index", HHGroup.indexOfHistory(group));
        intent.putExtra("bingliben", bingliben);
        context.startActivity(intent);
    }

    public static void innerHistory(Context context) {
        Intent intent = new Intent(context, HHInnerHistoryAct.class);
        context.startActivity(intent);
    }

    public static void evaluation(Activity activity, String orderId, boolean expert) {
        Intent intent = new Intent(activity, HHEvaluationAct.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("expert", expert);
        activity.startActivityForResult(intent, 13);
    }

    public static void meterBrowser(Context context, ArrayList<HHCaseImageModel> images) {
        // Always starts at the first image.
        webBrowser(context, images, 0);
    }

    public static void webBrowser(Context context, ArrayList<HHCaseImageModel> images, int index) {
        // A null list starts nothing, but an empty list still launches the browser.
        if (images == null)
            return;
        Intent intent = new Intent(context, HHMeterBrowserAct.class);
        intent.putExtra("meters", images);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    public static void editMeter(Context context, String orderId, String content) {
        Intent intent = new Intent(context, HHEditMeterAct.class);
        // The order id is stored under the "url" key, so the receiving screen has to read it from
        // there.
        intent.putExtra("url", orderId);
        if (!TextUtils.isEmpty(content))
            intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static void invite(Activity activity, String orderId) {
        Intent intent = new Intent(activity, HHInviteHomeAct.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, 20);
    }

    public static void backMain(Context context) {
        // A null context returns silently instead of throwing.
        if (context == null) return;
        Intent intent = new Intent(context, HHMainAct.class);
        // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing HHMainAct
        // and hands it the Intent through onNewIntent, instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void backInnerMain(Context context) {
        if (context == null) return;
        // Uses the same flag pair as backMain, but returns to the inner consultation list.
        Intent intent = new Intent(context, HHInnerListAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void immunoList(Activity activity, HashMap<String, HHImmunoTag> data) {
        Intent intent = new Intent(activity, HHImmunoListAct.class);
        // With a null map, no "data" extra is sent and the screen starts empty.
        if (data != null) {
            intent.putExtra("data", data);
        }
        ActivityCompat.startActivityForResult(activity, intent, 26, null);
    }

    public static void geneList(Activity activity, String orderId, List<HHGeneItemModel> data) {
        Intent intent = new Intent(activity, HHGeneListAct.class);
        // Both orderId and data are sent only when data is non-null. The cast succeeds only if the
        // runtime list implements Serializable, as ArrayList does; any other list throws
        // ClassCastException.
        if (data != null) {
            intent.putExtra("orderId", orderId);
            intent.putExtra("data", (Serializable) data);
        }
        ActivityCompat.startActivityForResult(activity, intent, 27, null);
    }

    /**
     * Reuses the request code passed to pay, so the caller gets both the insurance and payment
     * outcomes under one code.
     */
    private static void forwardInsurance(Activity activity, HHConsulationModel model, int request) {
        Intent intent = new Intent(activity, HHInsuranceAct.class);
        intent.putExtra("hh_order_model", model);
        ActivityCompat.startActivityForResult(activity, intent, request, null);
    }
}
