/*
 * Screen that reads a QR code with the camera and hands the decoded text to a data controller.
 * HHActivity's onCreate runs initViews first, which mounts the capture fragment and asks for
 * camera permission. It then runs initData, which reads the HHScanParam extra, sets the title and
 * notice, and builds the controller. When a code decodes, a loading overlay is shown while the
 * controller handles the string. On success the screen closes; on failure the returned message is
 * shown as a toast.
 */
package pacs.app.galmenix.com.qr;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.qr.dataController.HHScanDataController;
import pacs.app.galmenix.com.uikit.HHActivity;
import pacs.app.galmenix.com.uikit.widget.HHNotifyView;

public class HHScanAct extends HHActivity {

    HHNotifyView mNotifyView;
    Toolbar mToolbar;

    private HHScanDataController dataController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhscan;
    }

    @Override
    protected void initViews() {
        setupToolbar(mToolbar);

        CaptureFragment captureFragment = new CaptureFragment();
        // The fragment renders this custom layout, and decode results arrive through
        // analyzeCallback.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.hh_zxing_layout);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.zxing_container, captureFragment).commit();
        // Permission is requested only when it is not yet granted, and the answer returns in
        // onRequestPermissionsResult under request code 101.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionsIfNeeded(new String[]{Manifest.permission.CAMERA}, 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // Only a denial leads anywhere: after the user confirms the alert, the screen
            // finishes. An empty result array does nothing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.hh_alert_tips)
                        .setMessage(R.string.permission_error_camera_qr)
                        .setPositiveButton(R.string.hh_ok, this::onPermissionDialogConfirmed)
                        .show();
            }
        }
    }

    private void onPermissionDialogConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        // Precondition: the activity was started with an HHScanParam under the key "param", as
        // ScanLauncher.openQr does.
        HHScanParam param = (HHScanParam) getIntent().getSerializableExtra("param");
        setTitle(param.mTitle);
        mNotifyView.bindModel(new HHNotifyView.NotifyModel(param.mNotifyStr));
        mNotifyView.noIcon();
        // The controller keeps param so that its type can decide which request the scanned text
        // triggers.
        dataController = new HHScanDataController(this, param);
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            showLoading();
            // showResult is passed as the ResultListener, so the loading overlay is dismissed
            // whatever the outcome.
            dataController.dealQrStr(result, this::showResult);
        }

        private void showResult(boolean b, String message) {
            dismissProgress();
            // On success the screen closes; otherwise it stays open and shows the message.
            if (b) {
                finish();
            } else {
                showToast(message);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A decode failure only shows a toast, and the screen stays open.
            showToast(getString(R.string.hh_scan_error));
        }
    };

}
