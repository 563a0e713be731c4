/*
 * Picks the folder for the SDK's cache files, falling back to the internal cache folder whenever
 * getExternalCacheDir returns null.
 */
package app.galmenix.com.hhsdk.storage;

import android.content.Context;

import java.io.File;

public class CacheLocator {
    /**
     * The app's own cache folder: external when mounted, else internal.
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
