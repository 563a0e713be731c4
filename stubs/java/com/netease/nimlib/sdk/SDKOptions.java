// Stand-in for NetEase NIM's SDKOptions: the settings NimSdkInitializer hands to NIMClient.init.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public String appKey;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public MixPushConfig mixPushConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public boolean sessionReadAck;
    public boolean disableAwake;
}
