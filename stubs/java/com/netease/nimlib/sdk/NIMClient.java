// Stand-in for NetEase NIM's NIMClient: keeps the options, logs in again with cached login info, and keeps the
// notification switch (no notifications are shown here).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static SDKOptions options;
    private static boolean notificationOn;

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        // Logged in at once, with nothing checked, whereas NIM's auto-login still authenticates
        // with its server.
        if (info != null) NIMSDK.getAuthService().autoLogin(info);
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static StatusCode getStatus() {
        return NIMSDK.getAuthService().getStatus();
    }
}
