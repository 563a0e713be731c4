/*
 * Hosts the registration screen through data binding. onCreate inflates the layout, wires its
 * toolbar and binds a new RegisterViewModel. That view model then receives the forwarded activity
 * results and a destroy call when the screen ends.
 */
package pacs.app.galmenix.com.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.BaseDataBinding;
import pacs.app.galmenix.com.uikit.HHBindActivity;
import pacs.app.galmenix.com.user.viewModel.RegisterViewModel;

public class HHRegisteAct extends HHBindActivity {
    private RegisterViewModel viewModel;
    BaseDataBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hhuser_registe);
        setupToolbar(binding.toolbar);
        viewModel = new RegisterViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry an Intent reach the view model, so it never sees a
        // cancelled result or null data.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        viewModel.result(requestCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the view model its own teardown hook once the activity has been destroyed.
        viewModel.onDestory();
    }
}
