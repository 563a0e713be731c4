// Stand-in for NetEase NRTC's VideoFrame: a frame of AVChatStateObserver's video filter callback (no media here).
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
