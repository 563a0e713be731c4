/*
 * Setup stores the context, input file and callback and returns this for chaining. Each launch
 * call starts its own plain thread, which writes the result file and posts the outcome through a
 * Handler on the main looper. onStart runs on the caller's thread before the work begins. For any
 * Exception, exactly one of onSuccess or onError follows.
 */
package pacs.app.galmenix.com.media.image.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.galmenix.com.hhsdk.storage.FileCache;

import java.io.File;

/**
 * Compresses one picture into the app's cache folder "compress" off the main thread, and reports
 * on the main thread: Compressor.with(context).load(file).setCompressListener(callback).launch().
 */
public class Compressor {
    private final Context context;
    private File input;
    private CompressCallback listener;

    private Compressor(Context context) {
        this.context = context;
    }

    public static Compressor with(Context context) {
        return new Compressor(context);
    }

    public Compressor load(File file) {
        this.input = file;
        return this;
    }

    public Compressor setCompressListener(CompressCallback listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // The Handler is bound to the main looper whatever thread calls launch, so both results
        // always reach the listener on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                // The name is the current time in ms, "_", and the input name without its last
                // extension, plus ".jpg". For example, "scan.png" at 123 ms becomes
                // "123_scan.jpg", and "a.tar.gz" becomes "123_a.tar.jpg".
                File output = new File(FileCache.getCacheDir(context, "compress"),
                        System.currentTimeMillis() + "_" + input.getName().replaceAll("\\.\\w+$", "") + ".jpg");
                File result = new ImageCompressor(input, output).compress();
                main.post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}
