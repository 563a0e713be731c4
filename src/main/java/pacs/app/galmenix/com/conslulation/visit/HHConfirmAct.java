/*
 * Shows the visit confirmation form, checks its input and sends it for the order whose id came in
 * the "orderId" extra. onCreate builds the view model and data controller before binding them. The
 * submit button runs validation and shows loading, then sends the request through
 * HHConfirmDataController. On success the activity returns RESULT_OK with the form data and
 * closes; on failure it shows the server message.
 */
package pacs.app.galmenix.com.conslulation.visit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ActivityVisitConfirmBinding;
import pacs.app.galmenix.com.conslulation.visit.data.HHConfirmDataController;
import pacs.app.galmenix.com.uikit.HHBindActivity;

public class HHConfirmAct extends HHBindActivity{

    ActivityVisitConfirmBinding binding;

    private HHConfirmDataController dataController;

    private ConfirmViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_hhvisit_confirm);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupToolbar(binding.toolbar);
        // The view model must exist and have its submit listener set before setViewModel, or the
        // layout would bind a null model.
        createProgressHud();
        initDataController();
        binding.setViewModel(viewModel);
    }

    private void createProgressHud() {
        viewModel = new ConfirmViewModel(this);
        viewModel.submitClickListener = view -> onConfirmClick(view);
    }

    private void onConfirmClick(View view){
        submitConfirm();
    }

    private void initDataController(){
        // Filled by VisitDetailPresenter.confirm; an empty id makes the controller's submit return
        // without sending.
        String orderId = getIntent().getStringExtra("orderId");
        dataController = new HHConfirmDataController(this, orderId);
    }

    private void submitConfirm(){
        // canSubmit has already shown a toast when it returns false, so nothing more is needed
        // here.
        if(!viewModel.canSubmit()) return;
        showLoading();
        dataController.submit(viewModel.getRequestParam(),(isOk, msg) -> onSubmitResult(isOk, msg));
    }

    private void onSubmitResult(boolean isOk, String msg) {
        dismissProgress();
        if(isOk){
            onConfirmSuccess();
        } else {
            showToast(msg);
        }
    }

    private void onConfirmSuccess(){
        showCenteredToast(getString(R.string.hh_visit_confirm_success));
        // The result carries the form's fields back to the caller, where HHVisitDetailAct's
        // request code 7777 handles it.
        setResult(RESULT_OK, viewModel.getIntentData());
        finish();
    }

}
