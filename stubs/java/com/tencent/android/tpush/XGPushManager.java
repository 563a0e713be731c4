// Stand-in for Tencent XG push's XGPushManager (XG push is not served; a push service is not rebuilt here):
// registerPush gives this install a device token and answers through its callback on the main thread. No push
// messages arrive.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    private static String token;

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        // Kept only in memory, so each process start makes a new token.
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken, 0));
    }
}
