/*
 * Subclasses call the protected helpers from their binding logic. The progress HUD is built on
 * first use and reused afterwards. Every helper uses the context given at construction, so that
 * context must be a screen that can show a dialog and toasts.
 */
package pacs.app.galmenix.com.uikit;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.Gravity;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base of the data-binding view models: an Observable the bindings register on, with the progress
 * HUD and toasts of the screen whose context it holds.
 */
public class BaseViewModel extends BaseObservable {
    protected Context context;
    public Callback2 callback;
    private KProgressHUD progressHud;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public interface Callback2 {
        void next();
    }

    protected void showProgress() {
        if (progressHud == null) {
            // Built once with the held context; setCancellable(true) lets the user dismiss it with
            // back.
            progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
        }
        progressHud.show();
    }

    protected void hideProgress() {
        // Does nothing if showProgress was never called.
        if (progressHud != null) progressHud.dismiss();
    }

    /**
     * A short toast at the default position; showToastResId resolves its string and comes here.
     */
    protected void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A long toast in the middle of the screen, for messages the user must read. */
    protected void showToastMessage(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    protected void showToastResId(int resId) {
        showToast(context.getString(resId));
    }
}
