/*
 * Drives a reset-password form in two network steps: the SMS code entered by the user is checked
 * first, and only if that succeeds is the new password sent with the phone as login id. A separate
 * send-code action requests a code and starts a countdown that disables the send button and
 * rewrites its text each tick until it is cancelled, which restores it. The SMS controller and
 * countdown are created lazily and reused, and onDestory cancels any running countdown.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.datacontroller.HHSmsCodeDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.BaseViewModel;
import pacs.app.galmenix.com.user.data.HHEditUserDataController;

public class FindPasswordViewModel extends BaseViewModel {
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> newPassword = new ObservableField<>();
    public ObservableField<String> sendCodeText = new ObservableField<>();
    public ObservableBoolean sendEnabled = new ObservableBoolean();
    private CountdownTimer countDown;
    private HHSmsCodeDataController smsCodeController;

    public interface SuccessListener {
        void onSuccess();
    }

    public View.OnClickListener submitClickListener = v -> {
        onSubmitClick(v);
    };

    public View.OnClickListener sendCodeClickListener = v -> {
        onSendCodeClick(v);
    };

    private SuccessListener successListener;

    /**
     * Package-private; the public constructor adds the listener called after a successful reset.
     */
    FindPasswordViewModel(Context context) {
        super(context);
        resetSendButton();
    }

    public FindPasswordViewModel(Context context, SuccessListener listener) {
        this(context);
        this.successListener = listener;
    }

    private void onSubmitClick(View view) {
        submitForm();
    }

    private void onSendCodeClick(View view) {
        sendCode();
    }

    private void resetSendButton() {
        sendEnabled.set(true);
        sendCodeText.set(context.getString(R.string.hh_sms_code_btn));
    }

    /**
     * The progress HUD shown here stays up across both requests and is hidden in onCheckCodeResult
     * on failure or in onFindPasswordResult.
     */
    private void submitForm() {
        if (!validateInputs()) return;
        showProgress();
        checkCode((succeed, msg) -> onCheckCodeResult(succeed, msg));
    }

    private void onCheckCodeResult(boolean succeed, String msg) {
        if (succeed) {
            findPassword();
        } else {
            hideProgress();
            showToast(msg);
        }
    }

    public void checkCode(ResultListener listener) {
        HHSmsCodeDataController dataController = smsController();
        dataController.checkCode(phone.get(), code.get(), listener);
    }

    private void findPassword() {
        HHEditUserDataController dataController = new HHEditUserDataController(context);
        dataController.findPaddword(buildFindParams(), (succuess, errorMsg) -> onFindPasswordResult(succuess, errorMsg));
    }

    private void onFindPasswordResult(boolean success, String msg) {
        hideProgress();
        if (success) {
            onDestory();
            showToast(context.getString(R.string.hh_findpassword_success));
            successListener.onSuccess();
        } else {
            showToast(msg);
        }
    }

    /**
     * role is always 1, and the new password goes through StringUtils.getSHA1 first, so the map
     * never holds the typed text.
     */
    private ImmutableMap<String, Object> buildFindParams() {
        return ImmutableMap.of(
                "loginId", phone.get(),
                "role", 1,
                "newPwd", StringUtils.getSHA1(newPassword.get()));
    }

    private void sendCode() {
        if (!isPhoneValid())
            showToast(context.getString(R.string.hh_phone_error));
        else {
            showProgress();
            HHSmsCodeDataController dataController = smsController();
            dataController.getCode(phone.get(), smsType(), smsCallback);
        }
    }

    /**
     * Protected so a subclass can request a different SMS type for the same flow.
     */
    protected HHSmsCodeDataController.HHSmsType smsType() {
        return HHSmsCodeDataController.HHSmsType.find;
    }

    /**
     * Checks in order and toasts only the first failure: phone must be 11 characters, code
     * non-empty, password at least 6 characters; for example a 5-character password fails even
     * with a valid phone and code.
     */
    private boolean validateInputs() {
        if (!isPhoneValid()) showToast(context.getString(R.string.hh_phone_error));
        else if (TextUtils.isEmpty(code.get()))
            showToast(context.getString(R.string.hh_phonecode_error));
        else if (TextUtils.isEmpty(newPassword.get()) || newPassword.get().length() < 6)
            showToast(context.getString(R.string.hh_password_new_error));
        else return true;
        return false;
    }

    /**
     * Shared callback for code requests; on success the countdown starts, on failure the error is
     * toasted, and the HUD is hidden either way.
     */
    private ResultListener smsCallback = (success, error) -> onSendCodeResult(success, error);

    private void onSendCodeResult(boolean success, String msg) {
        hideProgress();
        if (success) onCodeSent();
        else showToast(msg);
    }

    private void onCodeSent() {
        countDownTimer().start();
        showToastMessage(context.getString(R.string.hh_sms_code_geted));
    }

    private HHSmsCodeDataController smsController() {
        if (smsCodeController == null) smsCodeController = new HHSmsCodeDataController(context);
        return smsCodeController;
    }

    /**
     * Built once; onStart disables sending and shows the max value, locking shows each remaining
     * value, and onCancel restores the default label and re-enables the button.
     */
    private CountdownTimer countDownTimer() {
        if (countDown == null)
            countDown = new CountdownTimer(new CountdownTimer.CountdownListener() {
                @Override
                public void onCancel() {
                    resetSendButton();
                }

                @Override
                public void locking(int value) {
                    sendCodeText.set(context.getString(R.string.hh_sms_last_time, value));
                }

                @Override
                public void onStart(int max) {
                    sendEnabled.set(false);
                    sendCodeText.set(context.getString(R.string.hh_sms_last_time, max));
                }
            });

        return countDown;
    }

    private boolean isPhoneValid() {
        // Only the length is checked, not the digits, so any 11-character text counts as a phone.
        return !TextUtils.isEmpty(phone.get()) && phone.get().length() == 11;
    }

    public void onDestory() {
        if (countDown != null) countDown.cancel();
    }
}
