// Stand-in for NetEase NIM's AVChatSessionStats: statistics of a call session (a type of AVChatStateObserver's callbacks; no media here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
