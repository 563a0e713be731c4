/*
 * Sends the user's feedback text through HHFeedbackDataController, with a progress indicator while
 * the call runs; a success toast then closes the screen.
 */
package pacs.app.galmenix.com.user.more;

import android.text.TextUtils;
import android.widget.EditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.user.data.HHFeedbackDataController;

/**
 * Feedback, opened from the settings' row: the text goes to the server through
 * HHFeedbackDataController; the screen closes once it was taken.
 */
public class HHFeedbackAct extends HHActivity {
    private EditText content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhfeedback;
    }

    @Override
    protected void initViews() {
        setupToolbar(findViewById(R.id.toolbar));
        content = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(v -> send());
    }

    private void send() {
        // The text is trimmed first, so text made only of spaces counts as empty and sends no
        // request.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.hh_feedback_empty));
            return;
        }
        showLoading();
        new HHFeedbackDataController(this).send(text, (success, msg) -> onSent(success, msg));
    }

    private void onSent(boolean success, String msg) {
        dismissProgress();
        // On failure the server's message is shown and the screen stays open with the typed text
        // kept.
        if (!success) {
            showToast(msg);
            return;
        }
        showToast(getString(R.string.hh_feedback_success));
        finish();
    }
}
