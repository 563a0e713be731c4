/*
 * Holds process-wide start-up and shutdown steps. config runs once with a context and sets up
 * image loading, QR code display, version info, SDK flags, the file downloader and networking, in
 * that order. exit clears error notices and the image memory cache. A static mainOpen flag is
 * raised by main, lowered by exit through closeMain, and read through isOpenMain.
 */
package pacs.app.galmenix.com.application;

import android.content.Context;

import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.net.ErrorNotifier;
import app.galmenix.com.hhsdk.net.NetInitializer;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.android.tpush.XGPushConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import pacs.app.galmenix.com.media.image.ImageConfig;

public class AppInitializer {
    private static boolean mainOpen;

    public static void main() {
        mainOpen = true;
    }

    static void closeMain() {
        mainOpen = false;
    }

    public static boolean isOpenMain() {
        return mainOpen;
    }

    public static void config(Context context) {
        ImageConfig.init(context);
        ZXingLibrary.initDisplayOpinion(context);
        initImageLoader(context);
        // Stores the installed version name in the shared AppInfo; it is an empty string if the
        // package lookup fails.
        AppInfo.appVersion = AppUtils.getVersionName(context);

        //config SDK
        XGPushConfig.enableDebug = false;
        AppInfo.testMode = false;
        AppInfo.debugMode = false;

        //下载管理初始化
        FileDownloadLog.NEED_LOG = false;

        // Every download connection gets 15,000 ms to connect and 15,000 ms for each read.
        FileDownloader.init(context, new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
        );
        // Networking is set up last, after the AppInfo flags above are already set.
        NetInitializer.init(context);
    }

    private static void initImageLoader(Context cofing) {
        // The memory cache is capped at 2 * 40 * 1024 * 1024 = 83,886,080 bytes (80 MB). Only one
        // decoded size of each image is kept in memory, and disk file names are MD5 hashes.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(cofing).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 40 * 1024 * 1024))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCacheSize(2 * 40 * 1024 * 1024)
                .build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * Only the memory cache is cleared here; the image disk cache is kept until
     * AppUtils.clearCache runs.
     */
    public static void exit() {
        ErrorNotifier.clear();
        closeMain();
        ImageLoader.getInstance().clearMemoryCache();
    }
}
