/*
 * Hosts the insurance form. It binds InsuranceVM to the layout and registers itself as the view
 * model's callback. When the view model calls next(), the activity opens payment for the order
 * with request code 100. When payment returns RESULT_OK, the activity passes RESULT_OK to its own
 * caller and closes.
 */
package pacs.app.galmenix.com.insurance;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.WindowManager;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ActivityInsuranceBinding;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.uikit.BaseViewModel;
import pacs.app.galmenix.com.uikit.HHBindActivity;

public class HHInsuranceAct extends HHBindActivity implements BaseViewModel.Callback2 {

    private InsuranceVM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry, and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActivityInsuranceBinding b = DataBindingUtil.setContentView(this, R.layout.activity_insurance_layout);
        viewModel = new InsuranceVM(this,getIntent());
        // The callback is set before binding, so any click handler that reaches next() has a
        // target.
        viewModel.callback = this;
        b.setViewModel(viewModel);
        setupToolbar(b.toolbar);
    }

    @Override
    public void next() {
        ConsultationRouter.pay(this,viewModel.orderId,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 100) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
