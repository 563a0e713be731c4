/*
 * Returns the absolute path of a named subfolder inside the folder that CacheLocator gives.
 */
package app.galmenix.com.hhsdk.storage;

import android.content.Context;

import java.io.File;

public class CacheDirUtils {
    /**
     * A named folder inside the app's cache folder, made when missing.
     */
    public static String getCacheDir(Context context, String name) {
        File dir = new File(CacheLocator.getCacheDirectory(context), name);
        // The result of mkdirs is not checked: the path comes back whether or not the folder could
        // be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
