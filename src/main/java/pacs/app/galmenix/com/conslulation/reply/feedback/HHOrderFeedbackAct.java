/*
 * Activity for sending feedback on an order. It builds a FeedbackViewModel from the "orderId"
 * extra and binds it to the layout and the thumbnail view. It asks for camera and storage
 * permissions and listens on EventBus for media deletions. The send menu item validates and sends
 * through the view model, and camera results come back through onActivityResult to be compressed
 * and uploaded. The EventBus registration and the view model's upload listener are both removed in
 * onDestroy.
 */
package pacs.app.galmenix.com.conslulation.reply.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ActivityConsultationFeedbackBinding;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.uikit.HHBindActivity;

public class HHOrderFeedbackAct extends HHBindActivity {

    private FeedbackViewModel feedbackViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard hidden on entry, and the window pans rather than resizes when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ActivityConsultationFeedbackBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_hhconsulation_feedback);
        // The view model must exist before the binding and the thumbnail view use it, and before
        // EventBus registration lets handleEvent reach it.
        feedbackViewModel = new FeedbackViewModel(this, getIntent().getStringExtra("orderId"));
        binding.setViewModel(feedbackViewModel);
        binding.thumbnail.bindViewModel(feedbackViewModel.getThumbnailViewModel());

        setupToolbar(binding.toolbar);
        requestMediaPermissions();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload listener was added in the FeedbackViewModel constructor; removing it here
        // stops upload callbacks from reaching the view model of a closed screen.
        feedbackViewModel.unregisterUploadListener();
        EventBus.getDefault().unregister(this);
    }

    private void requestMediaPermissions() {
        String[] PERMISSIONS = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // openCamera checks CAMERA again before launching, so a denial here only shows up when the
        // camera is opened.
        requestPermissionsIfNeeded(PERMISSIONS, 100);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hh_send, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            sendFeedback();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * If validation fails, no loading indicator is shown and nothing is sent; validateFeedback has
     * already shown the toast.
     */
    private void sendFeedback() {
        if (feedbackViewModel.validateFeedback()) {
            showLoading();
            feedbackViewModel.send((isSuccess, response) -> onSendResult(isSuccess, response));
        }
    }

    /**
     * Progress is dismissed for both outcomes. On failure the response text is shown and the
     * screen stays open so the user can send again.
     */
    private void onSendResult(boolean success, String response) {
        dismissProgress();
        if (success) {
            onSendSuccess();
        } else {
            showToast(response);
        }
    }

    private void onSendSuccess() {
        showToast(getString(R.string.hh_order_feedback_success));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles successful results for request 120, the code that
        // FeedbackViewModel.openCamera passes. The "picker" flag tells chosen images from captured
        // ones, which decides whether originals are deleted after compression.
        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            boolean isPicker = data.getBooleanExtra("picker", false);
            ArrayList<String> images = data.getStringArrayListExtra("io.memfis19.annca.camera_video_file_path");
            feedbackViewModel.compressImages(isPicker, images);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HHCreateEventData event) {
        // Other event types are ignored; for delMedia, stringList holds the image paths to remove.
        if (event.type == HHCreateEventType.delMedia) {
            feedbackViewModel.removeImages(event.stringList);
        }
    }
}
