/*
 * Sets up the NIM client once at application start. init passes any cached LoginInfo along with
 * options built here: the notification entry activity and icon, mix-push settings, a storage
 * folder from FileCache, attachment preloading and read receipts. Only in the main process does it
 * then enable notifications, register a logger for online-status changes and start
 * HHApplicationMessage. Other processes only initialise the client.
 */
package pacs.app.galmenix.com.avchat;

import android.content.Context;
import android.os.Build;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.Logger;

import app.galmenix.com.hhsdk.storage.FileCache;
import pacs.app.galmenix.com.HHLaunchAct;
import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.message.HHApplicationMessage;

public class NimSdkInitializer {

    public static void init(Context context) {

        // The LoginInfo comes from NimLoginManager's cache and is null when no login was cached.
        NIMClient.init(context, getCachedLoginInfo(), buildSdkOptions(context));

        if (NIMUtil.isMainProcess(context)) {
            NIMClient.toggleNotification(true);
            observeUserStatus();
            HHApplicationMessage.start();
        }
    }

    private static void observeUserStatus() {
        Observer<StatusCode> status = code -> onUserStatusChanged(code);
        // The second argument true registers the observer; passing false with the same observer
        // would unregister it.
        NIMSDK.getAuthServiceObserve().observeOnlineStatus(status, true);
    }

    private static void onUserStatusChanged(StatusCode code) {
        Logger.e("User status changed to: " + code);
    }

    /**
     * ************************* 初始化相关 ******************************
     */

    private static SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();

        options.appKey = "YOUR_NIM_APP_KEY";

        // 配置通知栏点击后进入的页面
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = HHLaunchAct.class;

        // 通知栏icon设置
        config.notificationSmallIconId = R.drawable.hh_push_icon;
        config.titleOnlyShowAppName = true;

        options.statusBarNotificationConfig = config;

        // SDK保存路径设置
        options.mixPushConfig = buildMixPushConfig();
        options.sdkStorageRootPath = FileCache.getCacheDir(context, "nim");

        // preloadAttach每个消息附件都预先下载
        options.preloadAttach = true;
        // 会话的已读服务
        options.sessionReadAck = true;

        // From API level 26 upward disableAwake is set, and lower levels keep the SDK default.
        if (Build.VERSION.SDK_INT >= 26) {
            options.disableAwake = true;
        }

        return options;
    }

    private static LoginInfo getCachedLoginInfo() {
        return NimLoginManager.getInstance().getCacheInfo();
    }

    private static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_XIAOMI_APP_ID";
        config.xmAppKey = "YOUR_XIAOMI_APP_KEY";
        config.xmCertificateName = "YOUR_XIAOMI_CERTIFICATE_NAME";
        return config;
    }
}
