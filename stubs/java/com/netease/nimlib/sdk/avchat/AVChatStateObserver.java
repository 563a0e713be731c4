// Stand-in for NetEase NIM's AVChatStateObserver: the call-state callbacks the app's call screen implements. The
// stand-in calls onJoinedChannel, onUserJoined, onCallEstablished, onUserLeave and onLeaveChannel; the media
// callbacks never come (no media here).
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

public interface AVChatStateObserver {
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onLeaveChannel();

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onDisconnectServer(int code);

    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);

    void onCallEstablished();

    void onDeviceEvent(int code, String desc);

    void onFirstVideoFrameAvailable(String account);

    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);

    void onFirstVideoFrameRendered(String account);

    void onVideoFpsReported(String account, int fps);

    void onAudioRecordingCompletion(String file);

    void onAVRecordingStart(String account, String file);

    void onAVRecordingCompletion(String account, String file);

    void onLowStorageSpaceWarning(long available);

    void onConnectionTypeChanged(int type);

    void onAudioMixingEvent(int event);

    void onAudioEffectPlayEvent(int id, int event);

    void onAudioEffectPreload(int id, int event);

    void onAudioDeviceChanged(int device, Set<Integer> devices, boolean connected);

    void onAudioRecordingStart(String file);

    void onAudioMixingProgressUpdated(long current, long total);

    void onTakeSnapshotResult(String account, boolean success, String file);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

    boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] frames, VideoFilterParameter parameter);

    void onPublishVideoResult(int errorCode);

    void onSubscribeAudioResult(int errorCode);

    void onUnpublishVideoResult(int errorCode);

    void onUnsubscribeAudioResult(int errorCode);

    void onSessionStats(AVChatSessionStats stats);

    void onLiveEvent(int event);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onProtocolIncompatible(int status);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);

    void onRemotePublishVideo(String account, int[] mediaTrackInfo);

    void onUnsubscribeVideoResult(String account, int mediaType, int errorCode);

    void onRemoteUnpublishVideo(String account);

    void onSubscribeVideoResult(String account, int mediaType, int errorCode);
}
