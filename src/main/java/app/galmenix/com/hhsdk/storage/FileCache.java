/*
 * Static file helpers for the SDK's cache. They read a whole file into memory, sum a folder tree's
 * size, delete a list of paths, and empty the cache folder that CacheLocator picks. Missing paths
 * give null or 0 rather than an exception, and deletes ignore what File.delete returns.
 */
package app.galmenix.com.hhsdk.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class FileCache {

    /**
     * The whole file, or null when it cannot be read.
     */
    public static byte[] getFileContent(String path) {
        if (path == null) return null;
        File file = new File(path);
        // The buffer is sized from File.length before opening. A missing file has length 0, and
        // the FileInputStream constructor then throws, so the method returns null.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked for, so the loop keeps reading until
            // the buffer is full or the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Bytes of every file under the folder; a missing folder counts 0.
     */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        // The method recurses into every child. Example: a folder holding a.txt of 100 bytes and
        // sub/b.txt of 50 bytes sums to 100 + 50 = 150.
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    public static void delFiles(List<String> paths) {
        if (paths == null) return;
        for (String path : paths) {
            if (path != null) new File(path).delete();
        }
    }

    public static String getCacheDir(Context context, String name) {
        return CacheDirUtils.getCacheDir(context, name);
    }

    /**
     * Empties the app's cache folder, the folder itself stays.
     */
    public static void clearAll(Context context) {
        File[] files = CacheLocator.getCacheDirectory(context).listFiles();
        if (files != null) {
            for (File f : files) delete(f);
        }
    }

    /**
     * Children go first because File.delete removes a folder only when it is empty.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
