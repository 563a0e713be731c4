/*
 * Hosts the change-password form: the layout is bound to a new UserMoreViewModel, which checks and
 * sends the form, and the activity closes when the view model reports success.
 */
package pacs.app.galmenix.com.user.more;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.UserMoreBinding;
import pacs.app.galmenix.com.uikit.HHBindActivity;

/**
 * Change password, opened from the settings' row: the form is a UserMoreViewModel; the screen
 * closes once the server took the new password.
 */
public class HHEditPasswordAct extends HHBindActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserMoreBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_password);
        setupToolbar(binding.toolbar);
        UserMoreViewModel viewModel = new UserMoreViewModel(this);
        // finish is the view model's callback, which runs only after a successful change, so a
        // failed change leaves the form open with its text.
        viewModel.callback = this::finish;
        binding.setViewModel(viewModel);
    }
}
