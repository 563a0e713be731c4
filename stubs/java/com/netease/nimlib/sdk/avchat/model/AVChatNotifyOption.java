// Stand-in for NetEase NIM's AVChatNotifyOption: what goes with a call's notification (extendMessage reaches the
// callee as the call's extra).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
    public String pushSound;
}
