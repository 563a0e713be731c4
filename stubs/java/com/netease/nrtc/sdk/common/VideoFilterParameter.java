// Stand-in for NetEase NRTC's VideoFilterParameter: a parameter of AVChatStateObserver's video filter callback.
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
