/*
 * Hosts the password-recovery form: a FindPasswordViewModel is bound to the layout and given this
 * activity's finish as a callback, so the model itself can close the screen.
 */
package pacs.app.galmenix.com.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ActivityHhfindPasswordBinding;
import pacs.app.galmenix.com.uikit.HHBindActivity;
import pacs.app.galmenix.com.user.viewModel.FindPasswordViewModel;

public class HHFindPasswordAct extends HHBindActivity {

    private FindPasswordViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHhfindPasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_hhfind_password);
        setupToolbar(binding.toolbar);
        viewModel = new FindPasswordViewModel(this, this::finish);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy to the model so that its cleanup runs together with the activity's.
        viewModel.onDestory();
    }
}
