/*
 * Base activity with shared helpers. These are a progress overlay created on demand, centred long
 * toasts, toolbar setup with an Up button that finishes the screen, and a permission request
 * limited to permissions not yet granted. onCreate passes the application context to
 * AppContextHolder. When the activity is restored from saved state, onCreate also calls
 * resumeFromCache so subclasses can restore their data. The progress overlay is created on first
 * show and dropped on dismiss, so every show after a dismiss builds a new one.
 */
package pacs.app.galmenix.com.uikit;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class HHBindActivity extends AppCompatActivity {
    protected KProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.bindActivity(this.getApplicationContext());
        if (savedInstanceState != null) {
            resumeFromCache(savedInstanceState);
        }
    }

    protected void resumeFromCache(Bundle savedInstanceState) {
        Logger.e("resumeFromCache in parent");
    }

    protected void setupToolbar(Toolbar toolbar) {
        // A layout without a toolbar leaves the action bar untouched.
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        initActionBar();
    }

    protected void showProgress(String message) {
        try {
            if (progressHud == null) {
                createProgressHud();
            }
            // A second call while the overlay is visible keeps the current label instead of
            // replacing it.
            if (progressHud.isShowing()) {
                return;
            }
            progressHud.setLabel(message);
            progressHud.show();
        } catch (Exception e) {
            // Exceptions while showing are only logged and never reach the caller.
            Logger.e(e.toString());
        }
    }

    protected void showLoading() {
        showProgress(null);
    }

    private void createProgressHud() {
        // setCancellable(true) lets the user close the overlay with the back key.
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true);
    }

    protected void dismissProgress() {
        try {
            if (progressHud != null) {
                progressHud.dismiss();
                // Clearing the field makes the next showProgress build a fresh overlay.
                progressHud = null;
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    protected void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * This behaves the same as showToast: a long toast centred on the screen.
     */
    protected void showCenteredToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up arrow closes the screen. Any other item returns false, leaving it
        // unhandled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    public void initActionBar() {
        if (getSupportActionBar() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An elevation of 0 removes the shadow under the action bar.
            getSupportActionBar().setElevation(0);
        }
        // This shows the Up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void hiddenBack() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Filters out permissions already granted. For example, with CAMERA granted and a second
     * permission not, only the second is requested under requestCode. If every permission is
     * granted, no request is made and onRequestPermissionsResult is not called.
     */
    protected final void requestPermissionsIfNeeded(String[] permissions, int requestCode) {
        List<String> mPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        if (!mPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), requestCode);
        }
    }

    public void finishNoAnimation() {
        finish();
        // Passing 0 for both animation resources skips the closing transition.
        overridePendingTransition(0, 0);
    }

    protected void onReady() {
    }
}
