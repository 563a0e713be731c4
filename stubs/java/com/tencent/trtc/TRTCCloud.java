// Stand-in for Tencent TRTC's TRTCCloud (the served TRTC build lacks setListener, playBGM, stopBGM, the
// set*ViewFillMode calls, startRemoteView(String, View), switchCamera and startLocalAudio()). It keeps one room
// with the users in it and reports enterRoom, exitRoom, the other users and their custom commands, and the
// ringing BGM through the listener that was set, on the main thread. No media flows; views stay plain views.
// The other party is TrtcPeer: it enters and leaves the room, turns its audio on and sends custom commands.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {
    /** enterRoom without a room id, user id or signature. */
    static final int CODE_ENTER_FAILED = -1;

    public interface BGMNotify {
        void onBGMStart(int errCode);

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int errCode);
    }

    private static TRTCCloud instance;

    public static TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    /** No SDK log is written here. */
    public static void setLogCompressEnabled(boolean enabled) {
    }

    public static void setLogDirPath(String path) {
    }

    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCNetworkQosParam qosParam;
    /** The room entered or being entered, or null. */
    private TRTCCloudDef.TRTCParams room;
    private final Set<String> remoteUsers = new LinkedHashSet<>();
    private boolean localAudio;
    private boolean frontCamera = true;
    private View localView;
    private final Map<String, View> remoteViews = new HashMap<>();
    private BGMNotify bgm;
    private int nextSeq = 1;
    /** Custom commands sent in the room, oldest first (read by TrtcPeer). */
    final List<byte[]> sentCommands = new ArrayList<>();

    public void setListener(TRTCCloudListener trtcListener) {
        listener = trtcListener;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
        // Stored only; it has no effect here.
        qosParam = param;
    }

    public void enterRoom(final TRTCCloudDef.TRTCParams params, int scene) {
        room = params;
        remoteUsers.clear();
        // Any non-empty signature passes, unlike TRTC, which verifies it with its server.
        final boolean valid = params.roomId != 0 && !TextUtils.isEmpty(params.userId) && !TextUtils.isEmpty(params.userSig);
        post(() -> {
            // A room left or changed before this runs is not reported.
            if (room != params) return;
            if (!valid) room = null;
            // Success is reported as 1, where TRTC reports the milliseconds entering took.
            if (listener != null) listener.onEnterRoom(valid ? 1 : CODE_ENTER_FAILED);
        });
    }

    public void exitRoom() {
        if (room == null) return;
        room = null;
        remoteUsers.clear();
        localAudio = false;
        post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    /**
     * Fill modes are ignored here.
     */
    public void setLocalViewFillMode(int mode) {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startLocalPreview(boolean frontCamera, View view) {
        this.frontCamera = frontCamera;
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startRemoteView(String userId, View view) {
        remoteViews.put(userId, view);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    /** Sends a command to the others in the room; false outside a room. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        // cmdID, reliable and ordered are ignored and the data size is not checked, unlike TRTC,
        // which limits command ids and message size.
        if (room == null) return false;
        sentCommands.add(data);
        return true;
    }

    public void playBGM(String path, final BGMNotify notify) {
        // The path is ignored and onBGMProgress never comes; the end is reported only through
        // bgmEnds, while TRTC plays the file and reports both.
        bgm = notify;
        post(() -> notify.onBGMStart(0));
    }

    public void stopBGM() {
        bgm = null;
    }

    // ---- the far side (TrtcPeer) ----

    boolean inRoom() {
        return room != null;
    }

    View remoteView(String userId) {
        return remoteViews.get(userId);
    }

    boolean userEnters(final String userId) {
        if (room == null || !remoteUsers.add(userId)) return false;
        post(() -> {
            if (listener != null) listener.onUserEnter(userId);
        });
        return true;
    }

    boolean userExits(final String userId) {
        if (!remoteUsers.remove(userId)) return false;
        remoteViews.remove(userId);
        post(() -> {
            if (listener != null) listener.onUserExit(userId, 0);
        });
        return true;
    }

    boolean userAudio(final String userId, final boolean available) {
        if (!remoteUsers.contains(userId)) return false;
        post(() -> {
            if (listener != null) listener.onUserAudioAvailable(userId, available);
        });
        return true;
    }

    boolean userCommand(final String userId, final int cmdId, final byte[] data) {
        if (!remoteUsers.contains(userId)) return false;
        final int seq = nextSeq++;
        post(() -> {
            if (listener != null) listener.onRecvCustomCmdMsg(userId, cmdId, seq, data);
        });
        return true;
    }

    boolean bgmEnds() {
        final BGMNotify notify = bgm;
        if (notify == null) return false;
        bgm = null;
        post(() -> notify.onBGMComplete(0));
        return true;
    }

    static void reset() {
        instance = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
