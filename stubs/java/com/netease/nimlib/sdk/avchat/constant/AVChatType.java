// Stand-in for NetEase NIM's AVChatType: the kind of call.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    VIDEO
}
