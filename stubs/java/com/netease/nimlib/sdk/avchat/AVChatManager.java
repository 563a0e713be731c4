// Stand-in for NetEase NIM's AVChatManager (video calls; the SDK version the app calls is not served). It keeps
// the open calls and the observers the app registers, answers each request through its callback on the main
// thread and reports call states through AVChatStateObserver. No media flows. The other party is NimCallPeer:
// it rings this side (incoming call) and answers, controls or hangs up the calls this side places.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AVChatManager {
    /** No open call has this id. */
    static final int CODE_NO_CALL = 404;
    /** call2 while this account is not logged in. */
    static final int CODE_OFFLINE = 11001;
    /** call2 or accept2 before enableRtc: no local audio/video. */
    static final int CODE_NO_RTC = -1;
    static final int CODE_JOINED = 200;

    private static AVChatManager instance;

    public static AVChatManager getInstance() {
        if (instance == null) instance = new AVChatManager();
        return instance;
    }

    private final List<Observer<AVChatData>> incomingObservers = new ArrayList<>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new ArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new ArrayList<>();

    /** Open calls by id; placed ones were called from here, established ones were answered. */
    private final Map<Long, AVChatData> calls = new HashMap<>();
    private final Set<Long> placed = new HashSet<>();
    private final Set<Long> established = new HashSet<>();
    private long nextChatId = 1;
    private AVChatData lastPlaced;

    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean speakerOn;
    private AVChatCameraCapturer capturer;
    private int videoQualityStrategy;
    private AVChatParameters parameters;
    private AVChatSurfaceViewRenderer localRender;
    private final Map<String, AVChatSurfaceViewRenderer> remoteRenders = new HashMap<>();

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingObservers, observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        register(calleeAckObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        register(controlObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        register(hangUpObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        register(onlineAckObservers, observer, register);
    }

    public void enableRtc() {
        rtcEnabled = true;
    }

    public void disableRtc() {
        rtcEnabled = false;
    }

    public void enableVideo() {
        videoEnabled = true;
    }

    public void disableVideo() {
        videoEnabled = false;
    }

    public void setupVideoCapturer(AVChatCameraCapturer cameraCapturer) {
        capturer = cameraCapturer;
    }

    public void setVideoQualityStrategy(int strategy) {
        videoQualityStrategy = strategy;
    }

    public void startVideoPreview() {
        // This only sets a flag and no camera opens, while NIM starts camera capture and local
        // preview rendering here.
        previewing = videoEnabled && capturer != null;
    }

    public void stopVideoPreview() {
        previewing = false;
    }

    public void setParameters(AVChatParameters avChatParameters) {
        parameters = avChatParameters;
    }

    public void setSpeaker(boolean on) {
        // This is only stored, whereas NIM switches the call's audio output to or from the
        // loudspeaker.
        speakerOn = on;
    }

    /** Returns false while video is off. */
    public boolean setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (!videoEnabled) return false;
        localRender = render;
        return true;
    }

    public boolean setupRemoteVideoRender(String account, AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
        if (!videoEnabled) return false;
        remoteRenders.put(account, render);
        return true;
    }

    /** Rings account; extendMessage of the option becomes the call's extra on the far side. */
    public void call2(String account, AVChatType type, AVChatNotifyOption option, final AVChatCallback<AVChatData> callback) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            post(() -> callback.onFailed(CODE_OFFLINE));
            return;
        }
        if (!rtcEnabled) {
            post(() -> callback.onFailed(CODE_NO_RTC));
            return;
        }
        // Chat ids here count up from 1 per AVChatManager instance and start over after reset,
        // whereas NIM's chat ids come from its server.
        final AVChatData data = new AVChatData(nextChatId++, account, option != null ? option.extendMessage : null);
        calls.put(data.getChatId(), data);
        placed.add(data.getChatId());
        lastPlaced = data;
        post(() -> callback.onSuccess(data));
    }

    /** Answers an incoming call: the caller joins once this side is in the channel. */
    public void accept2(long chatId, final AVChatCallback<Void> callback) {
        final AVChatData data = calls.get(chatId);
        if (data == null || placed.contains(chatId) || established.contains(chatId)) {
            post(() -> callback.onFailed(CODE_NO_CALL));
            return;
        }
        if (!rtcEnabled) {
            post(() -> callback.onFailed(CODE_NO_RTC));
            return;
        }
        established.add(chatId);
        post(() -> callback.onSuccess(null));
        reportJoined(data);
    }

    /** Hangs up, cancels or refuses the call. */
    public void hangUp2(long chatId, final AVChatCallback<Void> callback) {
        if (!calls.containsKey(chatId)) {
            post(() -> callback.onFailed(CODE_NO_CALL));
            return;
        }
        final boolean wasEstablished = established.contains(chatId);
        close(chatId);
        post(() -> callback.onSuccess(null));
        if (wasEstablished) post(() -> {
            for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) observer.onLeaveChannel();
        });
    }

    public void sendControlCommand(long chatId, byte command, final AVChatCallback<Void> callback) {
        if (!established.contains(chatId)) {
            post(() -> callback.onFailed(CODE_NO_CALL));
            return;
        }
        // The command reaches no one here: NimCallPeer gets no control event, whereas NIM delivers
        // it to the other party's control-notification observers.
        post(() -> callback.onSuccess(null));
    }

    // ---- the far side (NimCallPeer) ----

    AVChatData ring(String fromAccount, String extra) {
        final AVChatData data = new AVChatData(nextChatId++, fromAccount, extra);
        calls.put(data.getChatId(), data);
        post(() -> {
            for (Observer<AVChatData> observer : new ArrayList<>(incomingObservers)) observer.onEvent(data);
        });
        return data;
    }

    AVChatData lastPlaced() {
        return lastPlaced;
    }

    boolean isOpen(long chatId) {
        return calls.containsKey(chatId);
    }

    /** The callee answers a call placed here; false when there is no such unanswered call. */
    boolean answer(long chatId, AVChatEventType event) {
        AVChatData data = calls.get(chatId);
        if (data == null || !placed.contains(chatId) || established.contains(chatId)) return false;
        if (event == AVChatEventType.CALLEE_ACK_AGREE) established.add(chatId);
        else close(chatId);
        final AVChatCalleeAckEvent ack = new AVChatCalleeAckEvent(chatId, event);
        post(() -> {
            for (Observer<AVChatCalleeAckEvent> observer : new ArrayList<>(calleeAckObservers)) observer.onEvent(ack);
        });
        if (event == AVChatEventType.CALLEE_ACK_AGREE) reportJoined(data);
        return true;
    }

    boolean hangUpFromPeer(long chatId) {
        if (!calls.containsKey(chatId)) return false;
        close(chatId);
        final AVChatCommonEvent event = new AVChatCommonEvent(chatId);
        post(() -> {
            for (Observer<AVChatCommonEvent> observer : new ArrayList<>(hangUpObservers)) observer.onEvent(event);
        });
        return true;
    }

    boolean controlFromPeer(long chatId, byte command) {
        if (!established.contains(chatId)) return false;
        final AVChatControlEvent event = new AVChatControlEvent(chatId, command);
        post(() -> {
            for (Observer<AVChatControlEvent> observer : new ArrayList<>(controlObservers)) observer.onEvent(event);
        });
        return true;
    }

    boolean answeredElsewhere(long chatId) {
        if (!calls.containsKey(chatId) || placed.contains(chatId)) return false;
        close(chatId);
        final AVChatOnlineAckEvent event = new AVChatOnlineAckEvent(chatId);
        post(() -> {
            for (Observer<AVChatOnlineAckEvent> observer : new ArrayList<>(onlineAckObservers)) observer.onEvent(event);
        });
        return true;
    }

    /** The other party drops out of an established call without hanging up. */
    boolean peerLost(long chatId) {
        final AVChatData data = calls.get(chatId);
        if (data == null || !established.contains(chatId)) return false;
        close(chatId);
        post(() -> {
            for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) observer.onUserLeave(data.getAccount(), -1);
        });
        return true;
    }

    static void reset() {
        instance = null;
    }

    private void reportJoined(final AVChatData data) {
        post(() -> {
            for (AVChatStateObserver observer : new ArrayList<>(stateObservers)) {
                observer.onJoinedChannel(CODE_JOINED, null, null, 0);
                observer.onUserJoined(data.getAccount());
                observer.onCallEstablished();
            }
        });
    }

    private void close(long chatId) {
        AVChatData data = calls.remove(chatId);
        placed.remove(chatId);
        established.remove(chatId);
        if (data != null) remoteRenders.remove(data.getAccount());
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
