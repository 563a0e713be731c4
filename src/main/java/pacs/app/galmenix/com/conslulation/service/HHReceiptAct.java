/*
 * Shows an invoice form for one order and submits it. onCreate inflates the data-bound layout,
 * then builds an HHReceiptViewModel from the intent's patient and orderId extras. The view model's
 * click listener leads to submitInvoice, which posts only after canSubmit passes. The result
 * callback closes the screen on success or toasts the error.
 */
package pacs.app.galmenix.com.conslulation.service;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ActivityHhreceiptBinding;
import pacs.app.galmenix.com.conslulation.model.HHPatientModel;
import pacs.app.galmenix.com.uikit.HHBindActivity;

public class HHReceiptAct extends HHBindActivity {
    private HHReceiptViewModel viewModel;
    private ActivityHhreceiptBinding binding;

    protected int getLayoutId() {
        return R.layout.activity_hhreceipt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        setupToolbar(binding.toolbar);
        bindViewModel();
    }

    private void bindViewModel() {
        // The intent must carry a serializable HHPatientModel under "patient", since its fields
        // are read at once; its name and phone become the view model's fallbacks for empty fields.
        final HHPatientModel patient = (HHPatientModel) getIntent().getSerializableExtra("patient");
        viewModel = new HHReceiptViewModel(this, patient.patientname, patient.patientphone);
        viewModel.clickListener = view -> onSubmitClick(view);

        // Assigned before the view model is bound; buildParams later sends it as the orderId
        // parameter.
        viewModel.orderId = getIntent().getStringExtra("orderId");
        binding.setViewModel(viewModel);
    }

    private void onSubmitClick(View view) {
        submitInvoice();
    }

    private void submitInvoice() {
        if (viewModel.canSubmit()) {
            viewModel.submit(((success, error) -> onSubmitResult(success, error)));
        }
    }

    private void onSubmitResult(boolean success, String error) {
        dismissProgress();

        if (success) {
            showCenteredToast(getString(R.string.hh_fapiao_submit_success_tips));
            finish();
        } else {
            showToast(error);
        }
    }
}
