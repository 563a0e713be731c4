// Stand-in for NetEase NIM's AVChatOnlineAckEvent: another device of the same account answered the call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatOnlineAckEvent {
    private final long chatId;

    public AVChatOnlineAckEvent(long chatId) {
        this.chatId = chatId;
    }

    public long getChatId() {
        return chatId;
    }
}
