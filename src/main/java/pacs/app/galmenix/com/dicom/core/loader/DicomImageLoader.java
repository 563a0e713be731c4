/*
 * Wraps Universal Image Loader to download images into its disk cache and tell a callback when
 * each one finishes. The constructor initialises the loader with an LRU memory cache of 100 * 1024
 * * 1024 bytes and MD5-named disk cache files. download uses shared options that cache on disk and
 * decode as RGB_565.
 */
package pacs.app.galmenix.com.dicom.core.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.galmenix.com.hhsdk.b.AppInfo;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.orhanobut.logger.Logger;

public class DicomImageLoader extends ImageLoader {

    public DicomImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(100 * 1024 * 1024)).diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCacheSize(100 * 1024 * 1024).build();
        init(config);
    }

    private static DisplayImageOptions downloadOptions;

    /**
     * Built lazily on the first call and then shared by every download.
     */
    public static DisplayImageOptions getDownloadOp() {
        if (downloadOptions == null) {
            downloadOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return downloadOptions;
    }

    /**
     * Delegates to ImageLoader.destroy; init runs only in the constructor.
     */
    public void cancelDownload() {
        destroy();
    }

    public interface DownloadCallback {
        void onDownloadSuccess(String url);
    }

    public void download(final String url, final DownloadCallback call) {
        loadImage(url, getDownloadOp(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failures are only logged, and only in debug mode; the callback hears of success
                // alone, so a failed URL produces no callback.
                if (AppInfo.debugMode) {
                    Logger.e("download error:" + failReason.toString());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Reports the URL the caller passed rather than the loader's imageUri.
                call.onDownloadSuccess(url);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }
}
