// Stand-in for NetEase NIM's AVChatAudioFrame: an audio frame offered to the app's filter (a type of AVChatStateObserver's callbacks; no media here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
