// Stand-in for NetEase NIM's AVChatVideoFrame: a video frame offered to the app's filter (a type of AVChatStateObserver's callbacks; no media here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
