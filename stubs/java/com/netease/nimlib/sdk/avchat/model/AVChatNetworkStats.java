// Stand-in for NetEase NIM's AVChatNetworkStats: network statistics of a call (a type of AVChatStateObserver's callbacks; no media here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
