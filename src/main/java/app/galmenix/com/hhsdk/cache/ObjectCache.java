/*
 * Round-trips objects through SpStore as Gson JSON under keys with a prefix, which keeps them
 * apart from the account keys. put and get run on the caller's thread. The async forms run the
 * same steps on AsyncTask's shared pool and report back through the callbacks.
 */
package app.galmenix.com.hhsdk.cache;

import android.os.AsyncTask;

import app.galmenix.com.hhsdk.storage.ActionCallback;
import app.galmenix.com.hhsdk.storage.PlainCallback;
import app.galmenix.com.hhsdk.storage.SpStore;

import com.google.gson.Gson;

/**
 * Small objects kept as JSON in SpStore under "object_" + key.
 */
public class ObjectCache {
    private static final Gson gson = new Gson();

    public static void put(String key, Object value) {
        SpStore.putString("object_" + key, gson.toJson(value));
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static <T> T get(String key, Class<T> type) {
        String json = SpStore.getValue("object_" + key);
        // Gson maps the stored JSON onto the given class, so reading with a different class than
        // was stored fills only the matching fields or throws.
        return json == null ? null : gson.fromJson(json, type);
    }

    public static void putAsync(final String key, final Object value, final ActionCallback callback) {
        // The callback runs on the pool thread, not the main thread, so a UI caller must switch
        // threads itself.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                put(key, value);
                if (callback != null) callback.onSuccess();
            } catch (Exception e) {
                // Any exception from serializing or storing reaches onFailure instead of being
                // lost on the pool thread.
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    public static void deleteAsync(final String key, final PlainCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                SpStore.removeKey("object_" + key);
                if (callback != null) callback.onSuccess();
            } catch (Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }
}
