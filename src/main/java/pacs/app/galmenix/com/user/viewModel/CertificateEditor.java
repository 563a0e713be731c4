/*
 * Takes one local image path, compresses it, base64-encodes the compressed file and sends it
 * through HHWalletCerDataController.updatePhoto, with a spinner shown during the work and a toast
 * at the end. The UploadListener hears the compressed path before the upload and the returned
 * cardurl2 after it succeeds. Setting uploadEnabled to false stops right after compression, so a
 * caller can get the compressed file without sending it.
 */
package pacs.app.galmenix.com.user.viewModel;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.galmenix.com.hhsdk.storage.FileCache;
import app.galmenix.com.hhsdk.d.StringUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.media.image.ImageCompressor;
import pacs.app.galmenix.com.user.wallet.data.HHWalletCerDataController;
import pacs.app.galmenix.com.user.wallet.data.model.HHWalletCertificate;

public class CertificateEditor {
    private KProgressHUD progressHud;
    private HHWalletCerDataController dataController;
    public UploadListener listener;
    public boolean uploadEnabled = true;
    private Context context;

    public CertificateEditor(Context context) {
        this.context = context;
        this.dataController = new HHWalletCerDataController(context);
    }

    /**
     * Does nothing for a null or empty path. The compressor is told to keep its input file, and
     * only the first compressed file is used because exactly one path goes in.
     */
    public void edit(String path) {
        if (TextUtils.isEmpty(path)) return;
        ArrayList<String> images = new ArrayList<>();
        images.add(path);
        showProgress(null);
        ImageCompressor compressor = new ImageCompressor(context);
        compressor.setDelAfterCompress(false);
        compressor.compress(images, new ImageCompressor.CompressCallback() {
            @Override
            public void onSuccess(ArrayList<String> files) {
                startUpload(files.get(0));
            }

            @Override
            public void onError(String msg) {
                showError(msg);
            }
        });
    }

    private void startUpload(String file) {
        if (listener != null)
            listener.onStart(file);
        if (!uploadEnabled) {
            dismissProgress();
            return;
        }
        // The whole compressed file is read into memory and encoded in one piece before the
        // request is made.
        String base64 = StringUtils.base64(FileCache.getFileContent(file));
        dataController.updatePhoto(base64, (succeed, msg) -> handleUploadResult(succeed, msg));
    }

    private void handleUploadResult(boolean succeed, String msg) {
        dismissProgress();
        if (succeed) {
            if (listener != null)
                listener.onSuccess(((HHWalletCertificate) dataController.mData).cardurl2);
            showMessage(context.getString(R.string.hh_wallet_cer_photo_success));
        } else showError(msg);
    }

    protected void showError(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showProgress(String label) {
        // The HUD is built once on first use and reused; it is cancellable, so the user can
        // dismiss it before the result arrives.
        if (progressHud == null) createProgressHud();
        progressHud.setLabel(label);
        progressHud.show();
    }

    private void createProgressHud() {
        progressHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    protected void dismissProgress() {
        if (progressHud != null) progressHud.dismiss();
    }

    public interface UploadListener {
        void onStart(String path);

        void onSuccess(String path);
    }
}
