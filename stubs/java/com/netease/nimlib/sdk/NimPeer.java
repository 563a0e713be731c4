// Far side of the NetEase NIM stand-in (not part of the SDK): what the NIM server or another user would send.
// A test or the console host calls it; calls are in avchat.NimCallPeer.
//   NimPeer.sendCustomNotification("{\"orderId\":\"A1\",\"command\":\"mdt_ask_talk\"}");
//   ShadowLooper.idleMainLooper();   // the app's custom-notification observers run on the main thread
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.avchat.NimCallPeer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public class NimPeer {
    public static void sendCustomNotification(String content) {
        CustomNotification notification = new CustomNotification();
        notification.setContent(content);
        NIMSDK.getMsgServiceObserve().deliver(notification);
    }

    /** The logged-in account, or null. */
    public static String loggedInAccount() {
        return NIMSDK.getAuthService().getCurrent() == null ? null : NIMSDK.getAuthService().getCurrent().getAccount();
    }

    /** Forgets every observer, login and call (state lives as long as the process, across Robolectric tests). */
    public static void reset() {
        NIMSDK.getAuthService().logout();
        NIMSDK.getAuthServiceObserve().clear();
        NIMSDK.getMsgServiceObserve().clear();
        NimCallPeer.reset();
    }
}
