/*
 * Derives the local file for a URL as a dicom folder under the StorageUtils cache directory plus a
 * name from StringUtils.getSHA1 of the URL, so one URL always maps to one path, which existsFile
 * then checks.
 */
package pacs.app.galmenix.com.dicom.core.cache;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.d.StringUtils;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class CachePaths {

    public static void clearCache(){

    }

    /**
     * Calling this also creates the dicom folder when it is missing; the file itself is not
     * created.
     */
    public static String createPath(final String url, final Context context) {
        final String cacheDir = getCacheDir(context);
        final String fileName = StringUtils.getSHA1(url);
        return new StringBuilder().append(cacheDir).append(File.separator).append(fileName).toString();
    }

    private static String getCacheDir(final Context context) {
        final File cacheDir = StorageUtils.getCacheDirectory(context);
        final String cachePath = cacheDir.getAbsolutePath() + File.separator + "dicom";
        final File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdir();
        }
        return cachePath;
    }

    public static boolean existsFile(String url, Context context) {
        if (!TextUtils.isEmpty(url)) {
            return new File(createPath(url, context)).exists();
        }
        return false;
    }
}
