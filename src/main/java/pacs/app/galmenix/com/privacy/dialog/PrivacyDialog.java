/*
 * A dialog that cannot be cancelled, which shows a layout and reports the user's choice through
 * one listener. setContentView(int) inflates the layout and passes it to setupUI before installing
 * it. A subclass overrides setupUI to find its views, show getContent and call callback with true
 * or false. callback forwards that answer to the AgreeListener when one is set.
 */
package pacs.app.galmenix.com.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import pacs.app.galmenix.com.R;

public class PrivacyDialog extends Dialog {
    private View contentView;
    private AgreeListener listener;
    private String content;

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    public PrivacyDialog(Context context, String content) {
        super(context, R.style.hh_privacy_dialog);
        this.content = content;
        final Window window = getWindow();
        if (window != null) {
            if (window.getDecorView() != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            }
            WindowManager.LayoutParams windowLp = window.getAttributes();
            if (windowLp != null) {
                windowLp.gravity = Gravity.CENTER;
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width,
                // is only as tall as its content, and sits centred.
                windowLp.width = -1;
                windowLp.height = -2;
                window.setAttributes(windowLp);
            }
        }

        // Neither the back key nor a touch outside dismisses the dialog, so closing it is left to
        // the code that handles the layout.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Set layout for privacy dialog.
     *
     * @param layoutResID Resource ID to be inflated.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        setupUI(contentView);
        // This calls the View overload rather than this method, so there is no recursion, and
        // setupUI has already run on the view.
        setContentView(contentView);
    }

    public String getContent() {
        return content;
    }

    /**
     * @param b true: agree, false: disagree
     */
    public void callback(boolean b) {
        // With no listener set, the answer is dropped.
        if (listener != null) {
            listener.agree(b);
        }
    }

    /**
     * Empty hook where subclasses wire up their controls on the inflated view.
     */
    public void setupUI(View view) {

    }

    public interface AgreeListener {
        void agree(boolean b);
    }
}
