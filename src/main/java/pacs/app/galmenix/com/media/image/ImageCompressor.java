/*
 * Compresses a list of image files one at a time and returns their output paths through its own
 * nested callback, showing a cancellable spinner while it works. It implements the imported
 * compress.CompressCallback to hear back from Compressor, and reports to the caller through the
 * nested ImageCompressor.CompressCallback. compress resets the counters and starts at index 0.
 * Each Compressor success stores a path and starts the next file until the count reaches the
 * total; the source files are then optionally deleted and the results reported. When ImageConfig
 * turns compression off, the sources are returned unchanged with no spinner. Run state is held in
 * fields, so overlapping compress calls would share it.
 */
package pacs.app.galmenix.com.media.image;

import android.content.Context;

import app.galmenix.com.hhsdk.storage.FileCache;
import app.galmenix.com.hhsdk.b.AppInfo;

import com.google.common.collect.Lists;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

import pacs.app.galmenix.com.media.image.compress.Compressor;
import pacs.app.galmenix.com.media.image.compress.CompressCallback;

public class ImageCompressor implements CompressCallback {
    public interface CompressCallback {
        void onSuccess(ArrayList<String> models);

        void onError(String msg);
    }

    private Context appContext;
    private ArrayList<String> sourcePaths;
    private int totalCount;
    private int doneCount;
    private ArrayList<String> resultPaths;
    private KProgressHUD progressHud;
    private ImageCompressor.CompressCallback callback;
    private Context activityContext;

    public ImageCompressor(Context context) {
        // Compressor gets the application context when one exists, while the original context is
        // kept for the progress dialog.
        if (context.getApplicationContext() != null)
            appContext = context.getApplicationContext();
        else
            appContext = context;
        activityContext = context;
    }

    /**
     * True unless setDelAfterCompress(false) is called.
     */
    private boolean deleteAfterCompress = true;

    public void setDelAfterCompress(boolean delete) {
        deleteAfterCompress = delete;
    }

    protected void showProgress() {
        if (progressHud == null) {
            createProgressHud();
        }
        // Clears any label each time, so the spinner shows no text.
        progressHud.setLabel(null);
        progressHud.show();
    }

    private void createProgressHud() {
        progressHud = KProgressHUD
                .create(activityContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);
    }

    protected void hideProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    public void compress(ArrayList<String> sourcePaths, ImageCompressor.CompressCallback callback) {
        // With compression off, the caller's own list is returned at once.
        if (!ImageConfig.compressEnabled) {
            callback.onSuccess(sourcePaths);
            return;
        }
        this.totalCount = sourcePaths.size();
        this.doneCount = 0;
        this.callback = callback;
        resultPaths = Lists.newArrayList();
        showProgress();
        this.sourcePaths = sourcePaths;
        compressAt(0);
    }

    // Files are compressed one after another; onSuccess starts the next one.
    private void compressAt(int index) {
        // An empty list starts no work and produces no callback.
        if (sourcePaths == null || sourcePaths.isEmpty()) return;
        if (index >= sourcePaths.size()) return;
        if (AppInfo.debugMode) Logger.e("file compress path", sourcePaths.get(index));
        File file = new File(sourcePaths.get(index));
        Compressor.with(appContext)
                .load(file)
                .setCompressListener(ImageCompressor.this)
                .launch();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // With 3 files, the first success makes doneCount 1 and compresses index 1; the third
        // makes it 3, which equals totalCount, so the run finishes. Results follow source order
        // because files run one after another.
        doneCount++;
        resultPaths.add(file.getAbsolutePath());
        if (AppInfo.debugMode) Logger.e("success path", file.getAbsolutePath());
        if (doneCount == totalCount) {
            // deleteSourceFiles removes files only outside debug mode, but it always clears
            // sourcePaths.
            if (deleteAfterCompress) deleteSourceFiles();
            hideProgress();
            callback.onSuccess(resultPaths);
        } else {
            compressAt(doneCount);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure ends the chain: no further file is started and the caller receives the error
        // text.
        hideProgress();
        callback.onError(e.toString());
    }

    private void deleteSourceFiles() {
        if (!AppInfo.debugMode) FileCache.delFiles(sourcePaths);
        sourcePaths = null;
    }
}
