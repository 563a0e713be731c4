/*
 * Drives a doctor sign-up screen and extends the password-recovery model to reuse its phone, code
 * and password fields and its code check. Picker buttons open hospital, department, title and
 * orientation screens, and result() writes their choices back into labels, ids and selected flags.
 * Title and orientation pickers share a cached title list, fetching it once when missing. Submit
 * validates locally, verifies the SMS code, registers, then finishes the activity with phone and
 * password as the result.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.d.StringUtils;
import app.galmenix.com.hhsdk.datacontroller.HHSmsCodeDataController;
import app.galmenix.com.hhsdk.model.HHDoctorTitle;
import app.galmenix.com.hhsdk.model.HHSubDept;
import app.galmenix.com.hhsdk.model.HHospital;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.UserNavigator;
import pacs.app.galmenix.com.user.data.HHProtocolDataController;
import pacs.app.galmenix.com.user.data.HHTitleDataController;
import pacs.app.galmenix.com.user.data.HHUpdateController;

public class RegisterViewModel extends FindPasswordViewModel {

    public ObservableBoolean visible = new ObservableBoolean();

    public ObservableBoolean agree = new ObservableBoolean();

    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<String> hospitalName = new ObservableField<>();

    public ObservableField<String> deptName = new ObservableField<>();

    public ObservableField<String> titleName = new ObservableField<>();

    public ObservableBoolean hospitalSelected = new ObservableBoolean();

    public ObservableBoolean deptSelected = new ObservableBoolean();

    public ObservableBoolean titleSelected = new ObservableBoolean();

    public ObservableBoolean orientationSelected = new ObservableBoolean();

    public ObservableField<String> standardDeptName = new ObservableField<>();

    private String hospitalId, titleId;
    private long deptId, standardDeptId;

    /**
     * The Activity is kept separately because pickers and finish() need it, not just a Context.
     */
    public RegisterViewModel(Activity context) {
        super(context);
        this.activity = context;
        visible.set(true);
        // Puts hint text into all picker labels; the selected flags, not the labels, record real
        // choices.
        resetSendButton();
    }
    private Activity activity;

    /**
     * Despite its name, this opens the title picker.
     */
    public View.OnClickListener onTitleClick = view -> onTitleClicked(view);

    private void onTitleClicked(View view) {
        sendCode();
    }

    /**
     * Opens the department picker, which needs a chosen hospital.
     */
    public View.OnClickListener onDepartClick = view -> onDepartClicked(view);

    private void onDepartClicked(View view) {
        countDownTimer();
    }

    public View.OnClickListener onHospitalClick = view -> onHospitalClicked(view);

    private void onHospitalClicked(View view) {
        buildFindParams();
    }

    /**
     * Opens the standard-department (orientation) picker from the title cache.
     */
    public View.OnClickListener onOrientationClick = view -> onOrientationClicked(view);

    private void onOrientationClicked(View view) {
        onCodeSent();
    }

    public View.OnClickListener onSubmitClick = view -> onSubmitClicked(view);

    private void onSubmitClicked(View view) {
        submit();
    }

    /**
     * Opens the user protocol page.
     */
    public View.OnClickListener onProtocolClick = view -> onSendCodeClick(view);

    private void onSendCodeClick(View view) {
        UserNavigator.protocol(context, HHProtocolDataController.ProtocolType.user);
    }

    private void resetSendButton() {
        hospitalName.set(context.getString(R.string.hh_hospital_hint));
        deptName.set(context.getString(R.string.hh_depart_dir_hint));
        titleName.set(context.getString(R.string.hh_select_title_hint));
        standardDeptName.set(context.getString(R.string.hh_depart_dir_hint));
    }

    @Override
    protected HHSmsCodeDataController.HHSmsType smsType() {
        // Tells the parent which SMS code type to request and verify for this screen.
        return HHSmsCodeDataController.HHSmsType.registe;
    }

    private boolean submitForm() {
        // Only length is checked: 10 characters are rejected, while 11 or more, digits or not,
        // pass.
        if (TextUtils.isEmpty(phone.get()) || phone.get().length() < 11) {
            showToast(context.getString(R.string.hh_phone_error));
            return false;
        }
        if (TextUtils.isEmpty(code.get())) {
            showToast(context.getString(R.string.hh_phonecode_error));
            return false;
        }
        // Passwords need at least 6 characters; then the profile fields are checked.
        if (TextUtils.isEmpty(newPassword.get()) || newPassword.get().length() < 6) {
            showToast(context.getString(R.string.hh_password_hint));
            return false;
        }
        return findPassword();
    }

    private boolean findPassword() {
        if (TextUtils.isEmpty(name.get())) {
            showToast(context.getString(R.string.hh_empty_name));
            return false;
        }
        if (!hospitalSelected.get()) {
            showToast(context.getString(R.string.hh_empty_hospital));
            return false;
        }
        if (!titleSelected.get()) {
            showToast(context.getString(R.string.hh_empty_title));
            return false;
        }
        if (!orientationSelected.get()) {
            showToast(context.getString(R.string.hh_empty_orientation));
            return false;
        }
        return true;
    }

    private void buildFindParams() {
        UserNavigator.selectHospital(activity, false);
    }


    private void sendCode() {
        // A cached list opens the picker at once; otherwise the list is fetched first.
        if (HHTitleDataController.haveTitlesInCache()) {
            validateInputs();
            return;
        }
        loadTitles(() -> validateInputs());
    }

    private void validateInputs() {
        UserNavigator.selectTitle(activity, HHTitleDataController.getTitles(), -1);
    }

    interface NextCallback {
        void onNext();
    }

    /**
     * Shows progress for the fetch; the callback runs only on success, and a failure just toasts
     * the error.
     */
    private void loadTitles(NextCallback callback) {
        showProgress();
        new HHTitleDataController(activity).requestTitle((success, error) -> {
            onTitlesLoaded(callback, success, error);
        });
    }

    private void onTitlesLoaded(NextCallback callback, boolean success, String error) {
        hideProgress();
        if (success) {
            callback.onNext();
            return;
        }
        showToast(error);
    }

    private void onCodeSent() {
        if (HHTitleDataController.haveTitlesInCache()) {
            countDownTimer2();
            return;
        }
        loadTitles(() -> countDownTimer2());
    }

    private void countDownTimer2() {
        // Orientation choices come from the same cache as titles, so one fetch serves both
        // pickers.
        UserNavigator.selectOrientation(activity, HHTitleDataController.getSubDeptList());
    }

    private void countDownTimer() {
        // Both the flag and a non-empty id are needed: choosing "no hospital" sets the flag but
        // leaves hospitalId null, so the department picker stays blocked.
        if (hospitalSelected.get() && !TextUtils.isEmpty(hospitalId)) {
            UserNavigator.selectDepart(activity, hospitalId);
        } else {
            showToast(context.getString(R.string.hh_empty_hospital));
        }
    }

    /**
     * Result codes not listed, including 4, are ignored.
     */
    public void result(int resultCode, Intent data) {
        // 1: title, 2: department, 3: hospital, 5: standard department
        switch (resultCode) {
            case 1:
                handleTitleResult(data);
                break;
            case 2:
                handleDepartResult(data);
                break;
            case 3:
                handleHospitalResult(data);
                break;
            case 5:
                handleStandardDepartResult(data);
                break;
        }
    }

    private void handleTitleResult(Intent data) {
        // Stores the display text for the label and keyStr as the id sent on registration.
        HHDoctorTitle item = (HHDoctorTitle) data.getSerializableExtra("select_title");
        titleName.set(item.value);
        titleSelected.set(true);
        titleId = item.keyStr;
    }

    private void handleHospitalResult(Intent data) {
        HHospital hhospital = (HHospital) data.getSerializableExtra("select_hospital");
        HHSubDept item = (HHSubDept) data.getSerializableExtra("select_depart");
        // Both flags are set even when a choice is null, because a null choice means the user
        // skipped it and gets fixed placeholder text.
        hospitalSelected.set(true);
        deptSelected.set(true);
        if(hhospital != null){
            hospitalName.set(hhospital.name);
            hospitalId = hhospital.hospitalid;
        } else {
            hospitalName.set("暂不填写医院");
        }
        if(item != null){
            deptName.set(item.name);
            deptId = item.id;
        } else {
            deptName.set("暂不填写科室");
        }
    }

    private void handleDepartResult(Intent data) {
        HHSubDept item = (HHSubDept) data.getSerializableExtra("select_depart");
        deptSelected.set(true);
        if(item != null){
            deptName.set(item.name);
            deptId = item.id;
        } else {
            deptName.set("暂不填写科室");
        }

    }

    /**
     * A null choice leaves the orientation unselected, so validation still blocks submit.
     */
    private void handleStandardDepartResult(Intent data) {
        HHSubDept item = (HHSubDept) data.getSerializableExtra("select_depart");
        if(item != null){
            standardDeptName.set(item.name);
            orientationSelected.set(true);
            standardDeptId = item.id;
        }
    }


    /**
     * Hands phone and plain password back to the calling activity, then closes this screen.
     */
    private void isPhoneValid() {
        Intent data = new Intent();
        data.putExtra("phone", phone.get());
        data.putExtra("password", newPassword.get());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Order: local checks, code verification, registration, then finish; progress stays up from
     * here until registration answers or the code check fails.
     */
    private void submit() {
        if (!submitForm()) {
            return;
        }
        showProgress();
        checkCode((success, error) -> {
            onFindPasswordResult(success, error);
        });
    }

    /**
     * On success, progress is not hidden here because register() keeps it showing.
     */
    private void onFindPasswordResult(boolean success, String error) {
        if (success) {
            register();
            return;
        }
        hideProgress();
        showToast(error);
    }

    private void register() {
        new HHUpdateController(activity).registe(buildRegisterParams(), (success, error) -> {
            onSendCodeResult(success, error);
        });
    }

    private void onSendCodeResult(boolean success, String error) {
        hideProgress();
        if (!success) {
            showToast(error);
            return;
        }
        isPhoneValid();
    }

    /**
     * Hospital and department fields are sent only when a real choice gave an id: deptId 0 means
     * skipped, so an unpicked department is omitted rather than sent as 0.
     */
    private ImmutableMap<String, Object> buildRegisterParams() {
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        builder.put("mobile", phone.get());
        builder.put("password", StringUtils.getSHA1(newPassword.get()));
        builder.put("role", 1);
        builder.put("eulaversion", "1.7");
        builder.put("name", name.get());
        builder.put("title", titleName.get());
        builder.put("titleid", titleId);
        if (!TextUtils.isEmpty(hospitalId)){
            builder.put("hospitalName", hospitalName.get());
            builder.put("hospitalId", hospitalId);
        }
        if(deptId != 0){
            builder.put("deptName", deptName.get());
            builder.put("deptId", deptId);
        }
        // Orientation is required by validation, so standardDeptId is always set by this point.
        builder.put("standardid", standardDeptId);
        builder.put("standardDeptname", standardDeptName.get());
        return builder.build();
    }
}
