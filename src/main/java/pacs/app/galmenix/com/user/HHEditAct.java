/*
 * Edits the logged-in doctor's profile through a DoctorProfileViewModel bound to the layout, and
 * saves it from a toolbar menu action. When the intro or email field gains focus, the model ends
 * department editing. The model's departCleared flag in turn moves focus to the nickname field and
 * shows or hides the soft keyboard. Activity results are forwarded to the model with their request
 * code, and a successful save shows a toast, notifies the model and closes the screen.
 */
package pacs.app.galmenix.com.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.EditUserBinding;
import pacs.app.galmenix.com.uikit.HHBindActivity;
import pacs.app.galmenix.com.user.data.HHUpdateController;
import pacs.app.galmenix.com.user.viewModel.DoctorProfileViewModel;

public class HHEditAct extends HHBindActivity {

    EditUserBinding binding;
    private DoctorProfileViewModel viewModel;

    private HHUpdateController updateController;

    /**
     * Created once and reused for every save attempt.
     */
    private ResultListener updateCallback = (result, msg) -> onUpdateResult(result, msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hhedit_user);
        setupToolbar(binding.toolbar);
        initViewModel();
    }

    protected void initViewModel() {
        viewModel = new DoctorProfileViewModel(this);

        viewModel.departCleared.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // When departCleared is true, focus and a visible keyboard go to the nickname
                // field; when it is false, both are dropped.
                if (viewModel.departCleared.get()) {
                    binding.nickEdit.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                } else {
                    binding.nickEdit.clearFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
        bindFocusListeners();
        binding.setViewModel(viewModel);
        updateController = new HHUpdateController(this);

        // The intro text and cursor position are set directly from the model rather than through
        // the binding, and then focus is cleared from the field.
        binding.introEdit.setText(viewModel.getSpeciality());
        binding.introEdit.setSelection(viewModel.selection());
        binding.introEdit.clearFocus();
    }

    private void bindFocusListeners() {
        View.OnFocusChangeListener focusListener = (o, b) -> onFocusChanged(o, b);
        binding.introEdit.setOnFocusChangeListener(focusListener);
        binding.emailEdit.setOnFocusChangeListener(focusListener);
    }

    private void onFocusChanged(View view, boolean focused) {
        // Only gaining focus matters; losing focus on either field does nothing.
        if (!focused) return;

        if (view == binding.introEdit || view == binding.emailEdit) {
            viewModel.endEditDepart();
        }
    }

    private void onUpdateResult(boolean result, String msg) {
        dismissProgress();
        // On failure the screen stays open with the message shown, so the user can try the save
        // again.
        if (!result) {
            showToast(msg);
            return;
        }
        showCenteredToast(getString(R.string.hh_user_edit_success));
        viewModel.editSuccess();
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hh_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            submitUpdate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitUpdate() {
        // canSave gates the request; when it returns false nothing is sent and no loading
        // indicator is shown.
        if (!viewModel.canSave()) return;
        showLoading();
        updateController.update(viewModel.data(), updateCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        viewModel.result(requestCode, data);
    }
}
