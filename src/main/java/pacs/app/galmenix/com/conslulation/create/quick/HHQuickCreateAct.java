/*
 * Quick variant of the consultation creation screen. It supplies HHQuickCreateViewModel, built
 * either from the launch intent or from an existing model, and changes the submit path. Before
 * submitting, it either requests the form components over the network or just sets up the UI.
 * Submission then waits for the user to confirm the patient summary in a dialog, whose positive
 * button calls submitOrPay.
 */
package pacs.app.galmenix.com.conslulation.create.quick;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.HHCreateAct;
import pacs.app.galmenix.com.conslulation.create.viewModel.ConsulationCreateViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * Quick method
 * 1. must input patient number;
 * 2. don't need general components;
 */

public class HHQuickCreateAct extends HHCreateAct {

    @Override
    protected ConsulationCreateViewModel createViewModel2() {
        return new HHQuickCreateViewModel(this, getIntent());
    }

    @Override
    protected ConsulationCreateViewModel createViewModelFromModel(HHConsulationModel model) {
        return new HHQuickCreateViewModel(this, model);
    }

    @Override
    protected void prepareSubmit() {
        // Components are fetched through dataController with requestCallback only when the view
        // model asks for it. Otherwise the UI is set up without a request.
        if (createViewModel.needRequestComponent()) {
            requestComponents();
        } else {
            setupUi();
        }
    }

    @Override
    protected void requestComponents() {
        // The loading indicator is shown before the request starts, so the user sees progress
        // during the network call.
        showLoading();
        dataController.requestComponent(requestCallback);
    }

    @Override
    protected void confirmPatientInfo() {
        String info = ((HHQuickCreateViewModel) createViewModel).getPatientInfo();
        // With no patient the info is null, so no dialog appears and nothing is submitted from
        // this method.
        if (!TextUtils.isEmpty(info)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.hh_alert_tips)
                    .setMessage(info)
                    .setNegativeButton(R.string.hh_cancel, null)
                    .setPositiveButton(R.string.hh_confirmed, (di, i) -> onSaveConfirmed(di, i))
                    .show();
        }
    }

    private void onSaveConfirmed(DialogInterface di, int i) {
        submitOrPay();
    }

}
