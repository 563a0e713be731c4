/*
 * Lets a doctor attach DICOM studies to an existing order. initViews builds a DicomUploadViewModel
 * from the signed-in doctor's info and binds it to the selection view. The add button calls
 * addDicomClick, and submitDicom passes the view model's DICOM JSON to a PatientDicomSender as a
 * DAsk reply. On success the activity returns RESULT_OK and closes; on failure it shows the
 * response text and stays open.
 */
package pacs.app.galmenix.com.conslulation.reply;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.DicomUploadViewModel;
import pacs.app.galmenix.com.conslulation.create.widget.HHSelectDicomView;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.sender.PatientDicomSender;
import pacs.app.galmenix.com.uikit.HHActivity;

public class HHAddDicomAct extends HHActivity {
    /**
     * Not private so HHAddDicomAct_ViewBinding can assign these views from the layout.
     */
    HHSelectDicomView mDicomView;
    Toolbar mToolbar;

    /**
     * Stays null when no doctor info was available in initViews, and addDicomClick treats that the
     * same as having nothing to submit.
     */
    DicomUploadViewModel dicomViewModel;

    private String orderId;

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);

        HHDoctorInfo doctor = AccountManager.getInstance(this).getmDoctorInfo();
        if (doctor != null) {
            dicomViewModel = new DicomUploadViewModel(
                    doctor.haveNurse(),
                    null,
                    doctor.tHospital.yingxiangCode);
            dicomViewModel.mustSubmit = true;
            mDicomView.bindViewModel(dicomViewModel);
        }
        // Runs even without doctor info, so the hint text shows whatever the view model state is.
        mDicomView.updateTips(R.string.hh_add_dicom_tips);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
    }

    protected void addDicomClick() {
        // A missing view model and a failed canSubmitIfMust check both lead to the same "none"
        // toast.
        if (dicomViewModel != null && dicomViewModel.canSubmitIfMust()) {
            submitDicom();
        } else {
            showToast(getString(R.string.hh_add_dicom_none_tips));
        }
    }

    private void submitDicom() {
        // Incomplete info stops here, before showProgress, so there is no progress indicator to
        // dismiss.
        if (!dicomViewModel.checkDataIfHaveInfo()) {
            showToast(getString(R.string.hh_dicom_info_have_empty_data));
            return;
        }
        showProgress(null);
        // The doctor info is read again here; this point is reached only when dicomViewModel
        // exists, which initViews creates only when doctor info was non-null.
        PatientDicomSender sender = new PatientDicomSender(this,
                orderId, AccountManager.getInstance(this).getmDoctorInfo().doctorid);
        sender.replyType = HHReplyType.DAsk;
        sender.patientDirs = dicomViewModel.getDicomJson();
        sender.send((isSuccess, response) -> onSubmitResult(isSuccess, response));
    }

    private void onSubmitResult(boolean success, String response) {
        // The progress indicator is dismissed for both outcomes before the result is handled.
        dismissProgress();
        if (success) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(response);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhadd_dicom;
    }
}
