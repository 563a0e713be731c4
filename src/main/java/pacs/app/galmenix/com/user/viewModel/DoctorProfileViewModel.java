/*
 * Backs a doctor profile edit screen: it seeds bound fields and ids from the cached HHDoctorInfo,
 * lets the user change hospital, department, title and orientation through pickers opened by
 * UserNavigator, and takes their answers back through result. Each ObservableField holds display
 * text while the matching private id holds what is sent, and the has* flags record whether a value
 * exists. canSave must pass before data() builds the request map, and editSuccess then copies the
 * same values back into the cached HHDoctorInfo so later readers see the saved profile.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHDoctorTitle;
import app.galmenix.com.hhsdk.model.HHSubDept;
import app.galmenix.com.hhsdk.model.HHospital;

import com.google.common.collect.ImmutableMap;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.BaseViewModel;
import pacs.app.galmenix.com.user.UserNavigator;
import pacs.app.galmenix.com.user.data.HHTitleDataController;

public class DoctorProfileViewModel extends BaseViewModel {
    public ObservableField<String> speciality = new ObservableField<>();
    public ObservableField<String> introduction = new ObservableField<>();
    public ObservableField<String> hospital = new ObservableField<>();
    public ObservableField<String> department = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();

    public ObservableBoolean hasHospital = new ObservableBoolean();
    public ObservableBoolean hasDepart = new ObservableBoolean();
    public ObservableBoolean hasTitle = new ObservableBoolean();
    public ObservableBoolean hasOrientation = new ObservableBoolean();
    /**
     * Set when a hospital or department answer carries no department; every picker opener resets
     * it to false through endEditDepart.
     */
    public ObservableBoolean departCleared = new ObservableBoolean();

    private Observable.OnPropertyChangedCallback specialityCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {

        }
    };

    /**
     * These ids mirror the picker choices; zero or an empty hospital id means none, which data()
     * uses to leave the key out.
     */
    private int titleId;
    private long standardId;
    private long deptId;
    private String hospitalId;
    public ObservableField<String> standardDeptName = new ObservableField<>();
    private Activity activity;

    public DoctorProfileViewModel(Activity activity) {
        super(activity);
        this.activity = activity;
        registerCallback();
        loadDoctorInfo();
    }

    /**
     * With no cached doctor info every field stays empty and every has* flag false, so
     * validateRequired stops the save. Ids of zero or less and an empty hospital id count as not
     * set; for example deptid 0 leaves hasDepart false but still copies the department text.
     */
    private void loadDoctorInfo() {
        HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
        if (doctorInfo != null) {
            hospitalId = doctorInfo.hospitalid;
            if (!TextUtils.isEmpty(hospitalId)) hasHospital.set(true);
            hospital.set(doctorInfo.hospital);

            deptId = doctorInfo.deptid;
            if (deptId > 0) hasDepart.set(true);
            department.set(doctorInfo.department);

            titleId = doctorInfo.titleid;
            if (titleId > 0) hasTitle.set(true);
            title.set(doctorInfo.title);

            standardId = doctorInfo.standardid;
            if (standardId > 0) {
                standardDeptName.set(doctorInfo.standardDeptname);
                hasOrientation.set(true);
            }
            speciality.set(doctorInfo.speciality);
            introduction.set(doctorInfo.introduction);
        }
    }

    private void registerCallback() {
        speciality.addOnPropertyChangedCallback(specialityCallback);
    }

    /**
     * Checks in a fixed order and toasts only the first failure: hospital, title, orientation,
     * then speciality, then introduction.
     */
    public boolean canSave() {
        if (!validateRequired()) return false;
        if (TextUtils.isEmpty(speciality.get())) {
            showToast("我的擅长不能为空");
            return false;
        }
        if (TextUtils.isEmpty(introduction.get())) {
            showToast("我的履历不能为空");
            return false;
        }
        return true;
    }

    /**
     * Guava's builder rejects null values, so title, introduction, speciality and the standard
     * name must be non-null when put; hospital keys are added only with a hospital id, department
     * text only when non-null, and deptid only when above zero.
     */
    public ImmutableMap<String, Object> data() {
        HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
        ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        builder.put("title", title.get());
        builder.put("titleid", titleId);
        if (!TextUtils.isEmpty(hospitalId)) {
            builder.put("hospital", hospital.get());
            builder.put("hospitalid", hospitalId);
        }
        if (department.get() != null) builder.put("department", department.get());
        if (deptId > 0) builder.put("deptid", deptId);
        if (standardId > 0) {
            builder.put("standardid", standardId);
            builder.put("standardDeptname", standardDeptName.get());
        }
        builder.put("introduction", introduction.get());
        builder.put("speciality", speciality.get());
        // The doctor id comes from the cached account info, not from this model's fields.
        builder.put("doctorid", doctorInfo.doctorid);
        return builder.build();
    }

    /**
     * Returns the speciality length via getSpeciality, 0 when null or empty; for example "abc"
     * gives 3.
     */
    public int selection() {
        return getSpeciality().length();
    }

    public String getSpeciality() {
        if (TextUtils.isEmpty(speciality.get())) return "";
        else return speciality.get();
    }

    /**
     * Writes the edited values straight into the cached HHDoctorInfo returned by AccountManager;
     * call it only after a save has succeeded.
     */
    public void editSuccess() {
        HHDoctorInfo doctorInfo = AccountManager.getInstance(context).getmDoctorInfo();
        doctorInfo.speciality = speciality.get();
        doctorInfo.introduction = introduction.get();

        doctorInfo.hospitalid = hospitalId;
        doctorInfo.hospital = hospital.get();
        doctorInfo.deptid = deptId;
        doctorInfo.department = department.get();
        doctorInfo.titleid = titleId;
        doctorInfo.title = title.get();
        doctorInfo.standardid = standardId;
        doctorInfo.standardDeptname = standardDeptName.get();
    }

    public View.OnClickListener titleClickListener = v -> {
        onTitleClick(v);
    };

    public View.OnClickListener departClickListener = v -> {
        onDepartClick(v);
    };

    public View.OnClickListener hospitalClickListener = v -> {
        onHospitalClick(v);
    };

    public View.OnClickListener orientationClickListener = v -> {
        onOrientationClick(v);
    };

    private void onTitleClick(View view) {
        chooseTitle();
    }

    private void onDepartClick(View view) {
        chooseDepart();
    }

    private void onHospitalClick(View view) {
        selectHospital(true);
    }

    private void onOrientationClick(View view) {
        chooseOrientation();
    }

    private void selectHospital(boolean search) {
        endEditDepart();
        UserNavigator.selectHospital(activity, search);
    }

    /**
     * Uses cached titles if present; otherwise fetches them and opens the picker only if the
     * request succeeds, toasting the error otherwise.
     */
    private void chooseTitle() {
        if (HHTitleDataController.haveTitlesInCache()) openTitlePicker();
        else requestTitles(() -> openTitlePicker());
    }

    private void openTitlePicker() {
        endEditDepart();
        UserNavigator.selectTitle(activity, HHTitleDataController.getTitles(), -1);
    }

    private void requestTitles(RegisterViewModel.NextCallback callback) {
        showProgress();
        HHTitleDataController controller = new HHTitleDataController(activity);
        controller.requestTitle((result, msg) -> {
            onTitlesLoaded(callback, result, msg);
        });
    }

    private void onTitlesLoaded(RegisterViewModel.NextCallback next, boolean result, String msg) {
        hideProgress();
        if (result) next.onNext();
        else showToast(msg);
    }

    /**
     * Gated by the same title-cache check as chooseTitle, then reads getSubDeptList from
     * HHTitleDataController.
     */
    private void chooseOrientation() {
        if (HHTitleDataController.haveTitlesInCache()) openOrientationPicker();
        else requestTitles(() -> openOrientationPicker());
    }

    private void openOrientationPicker() {
        endEditDepart();
        UserNavigator.selectOrientation(activity, HHTitleDataController.getSubDeptList());
    }

    /**
     * Needs a hospital first, since the department picker is scoped by hospitalId; without one it
     * only shows the empty-hospital toast.
     */
    private void chooseDepart() {
        endEditDepart();
        if (!hasHospital.get() || TextUtils.isEmpty(hospitalId))
            showToast(context.getString(R.string.hh_empty_hospital));
        else {
            UserNavigator.selectDepart(activity, hospitalId);
        }
    }

    public void endEditDepart() {
        departCleared.set(false);
    }

    /**
     * Routes a picker answer by request code: 3 hospital, 2 department, 1 title, 5 orientation;
     * any other code is ignored.
     */
    public void result(int request, Intent data) {
        switch (request) {
            case 3:
                onHospitalResult(data);
                break;
            case 2:
                onDepartResult(data);
                break;
            case 1:
                onTitleResult(data);
                break;
            case 5:
                onOrientationResult(data);
                break;
        }
    }

    private void onTitleResult(Intent data) {
        // The intent must carry a select_title extra; titleId changes only when keyStr is
        // non-empty, and parseInt throws on non-numeric text.
        HHDoctorTitle selected = (HHDoctorTitle) data.getSerializableExtra("select_title");
        title.set(selected.value);
        hasTitle.set(true);
        if (!TextUtils.isEmpty(selected.keyStr)) titleId = Integer.parseInt(selected.keyStr);
    }

    private void onHospitalResult(Intent data) {
        HHospital hospital = (HHospital) data.getSerializableExtra("select_hospital");
        hasHospital.set(true);
        if (hospital != null) {
            this.hospital.set(hospital.name);
            hospitalId = hospital.hospitalid;
        }
        // A hospital answer also runs the department step on the same intent, so a hospital chosen
        // without a department resets deptId to 0 and sets departCleared, while the old department
        // text stays in its field.
        onDepartResult(data);
    }

    private void onDepartResult(Intent data) {
        HHSubDept department = (HHSubDept) data.getSerializableExtra("select_depart");
        // hasDepart becomes true even when no department was picked; the cleared state is carried
        // by departCleared and deptId 0 instead.
        hasDepart.set(true);
        if (department != null) {
            this.department.set(department.name);
            deptId = department.id;
        } else {
            // no department picked: drop the id and mark the department as cleared
            deptId = 0;
            departCleared.set(true);
        }
    }

    private void onOrientationResult(Intent data) {
        // Orientation answers reuse the select_depart extra; a missing one leaves the previous
        // orientation unchanged.
        HHSubDept standard = (HHSubDept) data.getSerializableExtra("select_depart");
        if (standard != null) {
            standardDeptName.set(standard.name);
            hasOrientation.set(true);
            standardId = standard.id;
        }
    }

    /**
     * Department is not required here; only the hospital, title and orientation flags are checked.
     */
    private boolean validateRequired() {
        if (!hasHospital.get()) {
            showToast(context.getString(R.string.hh_empty_hospital));
            return false;
        } else if (!hasTitle.get()) {
            showToast(context.getString(R.string.hh_empty_title));
            return false;
        } else if (!hasOrientation.get()) {
            showToast(context.getString(R.string.hh_empty_orientation));
            return false;
        } else {
            return true;
        }
    }
}
