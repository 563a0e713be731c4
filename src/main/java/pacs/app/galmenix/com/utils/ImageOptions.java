/*
 * Builds Universal Image Loader display options and writes image files into CacheDirUtils cache
 * folders. Each option set is built anew on every call, and the avatar set copies the list set
 * with cloneFrom, only adding a rounded displayer. Every written file is named IMG_ plus the
 * current time in milliseconds and the .jpg extension, in a folder chosen by its use.
 */
package pacs.app.galmenix.com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.galmenix.com.hhsdk.storage.CacheDirUtils;
import pacs.app.galmenix.com.R;

/**
 * Image loading options of the lists and viewers, and the image files the app writes: camera
 * output, picked images copied in, and bitmaps saved for upload.
 */
public class ImageOptions {

    /** List images: cached in memory and on disk, a grey square while loading or when missing. */
    public static DisplayImageOptions getImageloadOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.hh_loading_icon)
                .showImageForEmptyUri(R.drawable.hh_loading_icon)
                .showImageOnFail(R.drawable.hh_loading_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** Avatars: as the list images, drawn with rounded corners. */
    public static DisplayImageOptions getUserOptions() {
        return new DisplayImageOptions.Builder()
                .cloneFrom(getImageloadOptions())
                .displayer(new RoundedBitmapDisplayer(8))
                .build();
    }

    /** The full-size viewer: disk cache only (big images), no placeholder (it shows its own spinner). */
    public static DisplayImageOptions getBrowserOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * A picked image as a file path: a file uri's own path, else its content copied into the cache.
     * Null when it can't be read.
     */
    public static String convertUri(Uri uri, Context context) {
        if (uri == null) return null;
        // A file uri already names a readable path, so it is returned without copying; any other
        // scheme, such as content, is copied through the ContentResolver.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File out = new File(CacheDirUtils.getCacheDir(context, "picked"), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // A null stream leaves nothing to copy, so null is returned.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Removes the partly written copy so a failed read leaves no half file behind.
            out.delete();
            return null;
        }
    }

    /** A new file path for the camera to write a photo to (in the cache folder "camera"). */
    public static String createImagePath(Activity activity) {
        // Only a path is produced; nothing is written here.
        return new File(CacheDirUtils.getCacheDir(activity, "camera"), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /** Writes the bitmap as PNG to path; false when it could not be written. */
    public static boolean bitmaoSaveFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) return false;
        try (OutputStream os = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect; compress returns false when
            // encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves the bitmap as JPEG in the cache folder "image" and returns its path, or null. */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) return null;
        String path = new File(CacheDirUtils.getCacheDir(context, "image"), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        try (OutputStream os = new FileOutputStream(path)) {
            // JPEG at quality 90; the path is returned only when compress reports success.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os) ? path : null;
        } catch (Exception e) {
            return null;
        }
    }
}
