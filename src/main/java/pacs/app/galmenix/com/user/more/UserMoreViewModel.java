/*
 * Checks the change-password form bound to activity_edit_password and sends it through
 * HHEditUserDataController. The three observable fields hold the entered text, and submitListener
 * runs the checks in order. Only a form that passes shows progress and sends the hashes.
 */
package pacs.app.galmenix.com.user.more;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.d.StringUtils;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.BaseViewModel;
import pacs.app.galmenix.com.user.data.HHEditUserDataController;

/**
 * The change-password form (activity_edit_password): the old password, the new one and the new one
 * again. Submit checks them and sends both as SHA1 (oldPwd, newPwd); callback.next() runs once the
 * server took the change.
 */
public class UserMoreViewModel extends BaseViewModel {
    /**
     * firstText, secondText and thirdText are the old password, the new password and the repeated
     * new password.
     */
    public ObservableField<String> firstText = new ObservableField<>();
    public ObservableField<String> secondText = new ObservableField<>();
    public ObservableField<String> thirdText = new ObservableField<>();

    public View.OnClickListener submitListener = v -> submit();

    public UserMoreViewModel(Context context) {
        super(context);
    }

    private void submit() {
        if (TextUtils.isEmpty(firstText.get())) {
            showToastResId(R.string.hh_password_old_error);
        } else if (TextUtils.isEmpty(secondText.get()) || secondText.get().length() < 6) {
            showToastResId(R.string.hh_password_new_error);
        } else if (!secondText.get().equals(thirdText.get())) {
            showToastResId(R.string.hh_password_confirm_error);
        } else {
            showProgress();
            // Only SHA1 hashes of the old and new passwords are sent, never the plain text.
            new HHEditUserDataController(context).editPassword(ImmutableMap.of(
                    "oldPwd", StringUtils.getSHA1(firstText.get()),
                    "newPwd", StringUtils.getSHA1(secondText.get())), (success, msg) -> onEdited(success, msg));
        }
    }

    private void onEdited(boolean success, String msg) {
        hideProgress();
        if (!success) {
            showToast(msg);
            return;
        }
        showToastResId(R.string.hh_password_edit_success);
        // The callback is optional; the success toast shows even when none is set.
        if (callback != null) callback.next();
    }
}
