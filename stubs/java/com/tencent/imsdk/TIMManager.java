// Stand-in for Tencent IM SDK's TIMManager. The served com.tencent.imsdk:imsdk 5.1.62 has the API the app calls,
// but every call goes through its native libImSDK (Android ARM/x86 builds), which cannot load in a JVM: under
// Robolectric its init returns false ("libImSDK is not loaded!") and login fails with "sdk not initialized".
// This stand-in is an IM sign-in service in one process: init, login (any user id with a signature), logout,
// one-to-one conversations whose sent messages are kept for the far side (TimPeer) and reach this side's
// message listeners when sent to the logged-in user; TimPeer delivers the other party's messages.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMManager {
    static final int CODE_NOT_INITIALIZED = 6013;
    static final int CODE_NOT_LOGGED_IN = 6014;
    static final int CODE_INVALID_PARAMS = 6017;

    private static TIMManager instance;

    public static TIMManager getInstance() {
        if (instance == null) instance = new TIMManager();
        return instance;
    }

    private TIMSdkConfig config;
    private TIMUserConfig userConfig;
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private String loginUser;
    /** Messages the app sent, oldest first (read by TimPeer). */
    final List<TIMMessage> sent = new ArrayList<>();

    /**
     * Always returns true and keeps only the config; the context and the app id are never checked.
     */
    public boolean init(Context context, TIMSdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public long getServerTimeDiff() {
        // The server is this process: its clock is the local clock.
        return 0;
    }

    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        if (config == null) {
            post(() -> callback.onError(CODE_NOT_INITIALIZED, "sdk not initialized"));
        } else if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(() -> callback.onError(CODE_INVALID_PARAMS, "invalid identifier or userSig"));
        } else {
            // Any non-empty signature is accepted, unlike the IM SDK, whose server verifies it.
            loginUser = identifier;
            post(() -> {
                if (userConfig != null && userConfig.connectionListener != null) userConfig.connectionListener.onConnected();
                callback.onSuccess();
            });
        }
    }

    public void logout(final TIMCallBack callback) {
        if (loginUser == null) {
            post(() -> callback.onError(CODE_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        loginUser = null;
        post(callback::onSuccess);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(this, peer);
    }

    void send(final TIMMessage message, String peer, final TIMValueCallBack<TIMMessage> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(CODE_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        message.sender = loginUser;
        message.peer = peer;
        message.timestamp = System.currentTimeMillis() / 1000;
        sent.add(message);
        post(() -> callback.onSuccess(message));
        if (peer.equals(loginUser)) deliver(message);
    }

    /** Hands a message addressed to the logged-in user to the message listeners; false when nobody is logged in. */
    boolean deliver(final TIMMessage message) {
        if (loginUser == null) return false;
        post(() -> {
            List<TIMMessage> batch = new ArrayList<>(Collections.singletonList(message));
            // Return values of onNewMessages are ignored, so every listener gets the message,
            // while the IM SDK stops at a listener that returns true.
            for (TIMMessageListener listener : new ArrayList<>(messageListeners)) listener.onNewMessages(batch);
        });
        return true;
    }

    static void reset() {
        instance = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
