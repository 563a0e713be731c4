/*
 * Sends one check request for a chosen expert and turns its outcome into a callback, a
 * confirmation dialog or an error alert. checkExpert shows a spinner, builds the parameter map
 * from the expert, the order id and the provide type, and issues a CheckExpertRequest through the
 * inherited request method. The reply goes to handleCheckResult, which hides the spinner before it
 * branches. On success, a non-empty activityMessage in the inherited mData first asks the user to
 * confirm, and only a confirmation, or a failure to show that dialog, reaches the callback. The
 * spinner is one lazily created KProgressHUD kept in mHud and dropped after each dismissal.
 */
package pacs.app.galmenix.com.expert.list.dataController;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;

import com.google.common.collect.ImmutableMap;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.request.CheckExpertRequest;

public class HHCheckExpertDataController extends HHDataController<HHCheckExpertModel> {
    /**
     * Null until showProgress creates it, and set back to null on dismissal, so each request gets
     * a fresh spinner.
     */
    private KProgressHUD mHud;

    public HHCheckExpertDataController(Context context) {
        super(context);
    }

    /**
     * Receives the check model and, when no activity dialog came first, the expert's doctorId;
     * after a confirmed dialog the id passed is null.
     */
    public interface CheckCallback {
        void onSuccess(HHCheckExpertModel result, String doctorId);
    }

    public void checkExpert(HHExpertInfo info, String orderId, String types,
                            CheckCallback callback) {
        // The spinner goes up before the request so handleCheckResult can take it down on both
        // success and error.
        showProgress(null);
        request(new CheckExpertRequest(buildCheckParams(info, orderId, types)),
                (result, error) -> {
                    handleCheckResult(callback, info, result, error);
                });
    }

    private void handleCheckResult(CheckCallback callback, HHExpertInfo info,
                                   boolean result, String error) {
        dismissProgrss();
        // On failure the error text is shown as it is and the callback is never called.
        if (result) {
            // A present activity message holds back the callback until the user presses OK; cancel
            // ends the flow without calling it.
            if (!TextUtils.isEmpty(mData.activityMessage)) {
                showActivityDialog(mData.activityMessage, callback);
            } else {
                callback.onSuccess(mData, info.doctorId);
            }
        } else {
            errorTips(error);
        }
    }

    private ImmutableMap<String, Object> buildCheckParams(HHExpertInfo info, String orderId,
                                          String types) {
        // A null or empty types falls back to normal; for example, types "" sends
        // provideType=normal.
        String type = TextUtils.isEmpty(types) ? "normal" : types;
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        // Guava's builder rejects null values, so a null doctorId makes put throw
        // NullPointerException.
        builder.put("expertId", info.doctorId)
                .put("freeMaxOrderCount", info.activityNumber).
                put("provideType", type);
        // orderId is optional; null or empty leaves the key out.
        if (!TextUtils.isEmpty(orderId)) {
            builder.put("orderId", orderId);
        }
        // The departments of a re-submitted order are sent only when set (positive). Zero or a
        // negative value leaves the key out of the request.
        if (info.subDeptId > 0) {
            builder.put("subDeptId", info.subDeptId);
        }
        if (info.deptId > 0) {
            builder.put("deptId", info.deptId);
        }
        // build throws on duplicate keys, but each key here is put at most once.
        return builder.build();
    }

    protected void showProgress(String message) {
        // Failures while building or showing the HUD are only logged, so the request is still
        // sent.
        try {
            if (null == mHud) {
                createHud();
            }
            // checkExpert passes null as the label.
            mHud.setLabel(message);
            mHud.show();
        } catch (Exception ex) {
            Logger.e(ex.toString());
        }
    }

    private void createHud() {
        mHud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    protected void dismissProgrss() {
        try {
            if (null != mHud) {
                mHud.dismiss();
                // Dropping the reference makes the next showProgress build a new HUD.
                mHud = null;
            }
        } catch (Exception ex) {
            Logger.e(ex.toString());
        }
    }

    /**
     * The button has no listener, so the alert only closes; exceptions from showing it are printed
     * and swallowed.
     */
    protected void errorTips(String msg) {
        try {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(msg)
                    .setPositiveButton(R.string.hh_i_known, null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showActivityDialog(String msg, CheckCallback callback) {
        try {
            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(msg)
                    .setPositiveButton(R.string.hh_ok,
                            (dialog, which) -> notifyConfirmed(callback, dialog, which))
                    .setNegativeButton(R.string.hh_cancel, null)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog could not be shown, so continue as if it had been confirmed
            callback.onSuccess(mData, null);
        }
    }

    /**
     * Any confirmation passes the current mData with a null doctor id.
     */
    private void notifyConfirmed(CheckCallback callback, DialogInterface dialog, int which) {
        callback.onSuccess(mData, null);
    }
}
