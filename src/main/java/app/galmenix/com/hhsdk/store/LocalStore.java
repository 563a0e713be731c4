/*
 * Saves objects as Gson JSON, one file per key, and reads them back as the class the caller names.
 * The files live under SpStore's context, so SpStore must be initialised before any call. Each
 * call hands its file work to AsyncTask.THREAD_POOL_EXECUTOR and posts the result through a
 * Handler on the main looper.
 */
package app.galmenix.com.hhsdk.store;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.galmenix.com.hhsdk.storage.ActionCallback;
import app.galmenix.com.hhsdk.storage.FileCache;
import app.galmenix.com.hhsdk.storage.PlainCallback;
import app.galmenix.com.hhsdk.storage.ResultCallback;
import app.galmenix.com.hhsdk.storage.SpStore;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Objects kept as JSON files in the app's files folder ("local_store/<key>.json"). The work runs
 * off the main thread; callbacks come back on the main thread.
 */
public class LocalStore {
    private static final Gson gson = new Gson();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private static File file(String key) {
        // mkdirs runs on every lookup so the folder exists before a write; it does nothing when
        // the folder is already there.
        File dir = new File(SpStore.getContext().getFilesDir(), "local_store");
        dir.mkdirs();
        return new File(dir, key + ".json");
    }

    public static void putAsync(final String key, final Object value, final ActionCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // Opening the stream truncates any earlier file for the key, so each put replaces the
            // whole stored object.
            try (FileOutputStream out = new FileOutputStream(file(key))) {
                out.write(gson.toJson(value).getBytes("UTF-8"));
                main.post(callback::onSuccess);
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }

    /**
     * Delivers null when nothing is stored under the key.
     */
    public static <T> void getAsync(final String key, final Class<T> type, final ResultCallback<T> callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                // A key never written has no file, so getFileContent returns null, and that
                // reaches the caller as a null result rather than a failure.
                byte[] data = FileCache.getFileContent(file(key).getAbsolutePath());
                // JSON that Gson cannot parse as the type makes it throw, and that exception goes
                // to onFailure.
                T result = data == null ? null : gson.fromJson(new String(data, "UTF-8"), type);
                main.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        });
    }

    public static void deleteAsync(final String key, final PlainCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // The delete result is not checked, so onSuccess follows whether or not a file
            // existed.
            file(key).delete();
            main.post(callback::onSuccess);
        });
    }
}
