/*
 * Collects the rest of a new doctor's registration details, on top of the phone and password
 * passed in the launching intent, and then submits them. Taps on the bound form go through
 * RegisterForm callbacks to pickers opened via UserNavigator. The picked values come back through
 * onActivityResult, keyed by request code, and are written into the same RegisterForm. The title
 * and orientation pickers both need the title cache, so when it is empty they load it first and
 * open only after a successful load. A certificate photo, from the gallery or the camera, passes
 * through a lazily created CertificateEditor whose start callback stores the local path in the
 * form.
 */
package pacs.app.galmenix.com.user;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.galmenix.com.hhsdk.model.HHDoctorTitle;
import app.galmenix.com.hhsdk.model.HHSubDept;
import app.galmenix.com.hhsdk.model.HHospital;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.UserInfoBinding;
import pacs.app.galmenix.com.uikit.HHBindActivity;
import pacs.app.galmenix.com.user.data.HHTitleDataController;
import pacs.app.galmenix.com.user.data.HHUpdateController;
import pacs.app.galmenix.com.user.viewModel.CertificateEditor;
import pacs.app.galmenix.com.user.viewModel.RegisterForm;
import pacs.app.galmenix.com.user.widget.HHUserCardView;
import pacs.app.galmenix.com.utils.ImageOptions;

public class HHAddUserInfoAct extends HHBindActivity implements HHUserCardView.OnPhotoSelectListener{

    /**
     * Kept as a field because the photo listener later writes the chosen local file into its card
     * view.
     */
    UserInfoBinding binding;
    private RegisterForm viewModel;
    private CertificateEditor photoViewModel;
    /**
     * Path returned by UserNavigator.onTakePhoto, read back when the camera result (request code
     * 101) arrives, so it has to survive until then.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hhuser_info);
        setupToolbar(binding.toolbar);
        // The view model must exist before binding.setViewModel below, or the layout would be
        // bound to null.
        initViewModel();
        binding.setViewModel(viewModel);
        binding.cardView.addOnSelectListener(this);
        requestPermissions();
    }

    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissionsIfNeeded(permissions, 100);
    }

    private void initViewModel() {
        viewModel = new RegisterForm(getApplicationContext());
        viewModel.onHospitalClick = view -> onSelectHospital(view);
        viewModel.onTitleClick = view -> onSelectTitle(view);
        viewModel.onOrientationClick = view -> onSelectOrientation(view);
        viewModel.onSubmitClick = view -> onSubmit(view);
        // Credentials from the previous step; getStringExtra yields null when an extra is missing.
        viewModel.password = getIntent().getStringExtra("password");
        viewModel.phone = getIntent().getStringExtra("phone");
    }

    private void onSelectHospital(View view) {
        UserNavigator.selectHospital(this, false);
    }

    private void onSelectTitle(View view) {
        selectTitleOrLoad();
    }

    private void onSelectOrientation(View view) {
        selectOrientationOrLoad();
    }

    private void onSubmit(View view) {
        submitRegistration();
    }

    private void submitRegistration() {
        // When canSubmit returns false nothing is sent and no loading indicator is shown.
        if (!viewModel.canSubmit()) return;
        showLoading();
        HHUpdateController controller = new HHUpdateController(this);
        controller.registe(viewModel.requestBody(), (result, msg) -> onRegisterResult(result, msg));
    }

    /**
     * On success the screen closes with RESULT_OK and no data. On failure the server message is
     * toasted and the user stays on the form to retry.
     */
    private void onRegisterResult(boolean result, String msg){
        dismissProgress();
        if (result) {
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    private void selectOrientationOrLoad() {
        // Orientation choices are the sub-department list from the same title cache, so an empty
        // cache triggers one title request and the picker opens only if it succeeds.
        if (HHTitleDataController.haveTitlesInCache()) {
            openOrientationPicker();
        } else {
            loadTitles(() -> openOrientationPicker());
        }
    }

    private void openOrientationPicker() {
        UserNavigator.selectOrientation(this, HHTitleDataController.getSubDeptList());
    }

    private void selectTitleOrLoad() {
        if (HHTitleDataController.haveTitlesInCache()) {
            openTitlePicker();
        } else {
            loadTitles(() -> openTitlePicker());
        }
    }

    private void openTitlePicker() {
        UserNavigator.selectTitle(this, HHTitleDataController.getTitles(), -1);
    }

    /**
     * Shows progress, requests the titles and hands the deferred picker action to onTitlesLoaded;
     * a failed request toasts the message and the callback never runs.
     */
    private void loadTitles(HHAddUserInfoAct.NextCallback callback) {
        showProgress((String) null);
        HHTitleDataController controller = new HHTitleDataController(this);
        controller.requestTitle((result, msg) -> onTitlesLoaded(callback, result, msg));
    }

    private void onTitlesLoaded(HHAddUserInfoAct.NextCallback callback, boolean result, String msg) {
        dismissProgress();
        if (result) callback.onNext();
        else showToast(msg);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped before the switch, so no handler below sees
        // them.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Request codes 2 and 3 both carry a hospital and possibly a department, so they share
            // one handler.
            case 2:
            case 3:
                if (data == null) return;
                applyHospitalResult(data);
                break;
            case 1:
                if (data == null) return;
                applyTitleResult(data);
                break;
            case 5:
                if (data == null) return;
                applyDepartResult(data);
                break;
            // picked from the gallery
            case 100:
                if (data == null) return;
                Uri uri = data.getData();
                CertificateEditor editor = getPhotoViewModel();
                // The gallery returns a content Uri; ImageOptions.convertUri turns it into a
                // string for CertificateEditor.edit, like the path passed in the camera case.
                editor.edit(ImageOptions.convertUri(uri, this));
                break;
            // taken with the camera into photoPath
            case 101:
                // The result intent is not read here, so a null data is fine; the image comes from
                // photoPath set earlier by onTake.
                editor = getPhotoViewModel();
                editor.edit(photoPath);
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first photo result and reused afterwards. uploadEnabled is set to false here,
     * and the listener keeps only the local path: onStart shows the file in the card view and
     * stores it in certifyCardPath, while onSuccess does nothing.
     */
    private CertificateEditor getPhotoViewModel(){
        if (photoViewModel == null) {
            photoViewModel = new CertificateEditor(this);
            photoViewModel.uploadEnabled = false;
            photoViewModel.listener = new CertificateEditor.UploadListener() {
                @Override
                public void onStart(String path) {
                    binding.cardView.setLocalFile(path);
                    viewModel.certifyCardPath = path;
                }

                @Override
                public void onSuccess(String url) {

                }
            };
        }
        return photoViewModel;
    }

    private void applyTitleResult(Intent data) {
        HHDoctorTitle title = (HHDoctorTitle) data.getSerializableExtra("select_title");
        viewModel.titleName.set(title.value);
        viewModel.titleSelected.set(true);
        viewModel.titleId = title.keyStr;
    }

    /**
     * Each extra is applied on its own, so a result with only a hospital leaves the chosen
     * department untouched, and the reverse.
     */
    private void applyHospitalResult(Intent data) {
        HHospital hospital = (HHospital) data.getSerializableExtra("select_hospital");
        HHSubDept subDept = (HHSubDept) data.getSerializableExtra("select_depart");
        if (hospital != null) {
            viewModel.hospitalName.set(hospital.name);
            viewModel.hospitalSelected.set(true);
            viewModel.hospitalId = hospital.hospitalid;
        }
        if (subDept != null) {
            viewModel.deptName.set(subDept.name);
            viewModel.deptSelected.set(true);
            viewModel.deptId = subDept.id;
        }
    }

    /**
     * Fills the standard-department (orientation) fields, which are separate from the hospital
     * department set by applyHospitalResult; a result without a department changes nothing.
     */
    private void applyDepartResult(Intent data) {
        HHSubDept subDept = (HHSubDept) data.getSerializableExtra("select_depart");
        if (subDept != null) {
            viewModel.standardDeptName.set(subDept.name);
            viewModel.orientationSelected.set(true);
            viewModel.standardDeptId = subDept.id;
        }
    }

    @Override
    public void onPick() {
        UserNavigator.onPicker(this);
    }

    @Override
    public void onTake() {
        photoPath = UserNavigator.onTakePhoto(this);
    }

    /**
     * Deferred action passed through loadTitles and run only after the titles have loaded
     * successfully.
     */
    interface NextCallback {
        void onNext();
    }
}
