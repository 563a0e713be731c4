/*
 * Names and removes files in the app cache: the per-order signature PNG goes into the "sign"
 * folder that CacheDirUtils gives.
 */
package pacs.app.galmenix.com.utils;

import android.content.Context;

import java.io.File;

import app.galmenix.com.hhsdk.storage.CacheDirUtils;

public class FileUtils {
    /** Where the signature drawn for an order is saved before it is uploaded. */
    public static String getSignFilePath(Context context, String orderId) {
        return new File(CacheDirUtils.getCacheDir(context, "sign"), "sign_" + orderId + ".png").getAbsolutePath();
    }

    /** Deletes the file if there is one; a null path is ignored. */
    public static void delFile(String path) {
        if (path == null) return;
        File file = new File(path);
        // isFile is false for directories and missing files, so both are left alone; the result of
        // delete is ignored.
        if (file.isFile()) file.delete();
    }
}
