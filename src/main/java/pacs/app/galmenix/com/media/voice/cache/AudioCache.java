/*
 * Maps audio URLs to local files in an "audio" folder of the app cache directory and keeps an
 * in-memory table of duration strings keyed by URL. Remote URLs, recognised by an "http" prefix,
 * get a file named by StringUtils.getSHA1 of the URL. Any other string is treated as a local path
 * already.
 */
package pacs.app.galmenix.com.media.voice.cache;

import android.content.Context;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.d.StringUtils;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;

public class AudioCache {
    /**
     * Lives for the process; entries stay until clearCache().
     */
    private static HashMap<String, String> cacheTimes = new HashMap<>();

    public static void addCacheTime(String url, String time) {
        cacheTimes.put(url, time);
    }

    public static String getCacheTime(String url) {
        String time = cacheTimes.get(url);
        return time;
    }

    /**
     * Non-remote input comes back unchanged, so callers can pass local paths as well.
     */
    public static String createPath(String url, Context context) {
        if (!isRemoteUrl(url))
            return url;
        String path = getAudioCacheDir(context) + File.separator + StringUtils.getSHA1(url);
        Logger.e(url);
        Logger.e(StringUtils.getSHA1(url));
        return path;
    }

    /**
     * Names the file by the current time in milliseconds with an .amr suffix.
     */
    public static String getRecordFile(Context context) {
        String name = String.valueOf(System.currentTimeMillis());
        String path = getAudioCacheDir(context);
        return path + File.separator + name + ".amr";
    }

    /**
     * Empty or null input gives false.
     */
    public static boolean existsFile(String url, Context context) {
        if (!TextUtils.isEmpty(url)) {
            if (isRemoteUrl(url))
                url = createPath(url, context);
            File localFile = new File(url);
            return localFile.exists();
        }
        return false;
    }

    private static boolean isRemoteUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http");
    }

    /**
     * Creates the folder on first use.
     */
    private static String getAudioCacheDir(Context context) {
        String path = StorageUtils.getCacheDirectory(context).getAbsolutePath() + File.separator + "audio";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        return path;
    }

    public static void clearCache(){
        cacheTimes.clear();
    }
}
