// Stand-in for NetEase NIM's AVChatCalleeAckEvent: the callee's answer, sent to the caller's callee-ack observers.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatCalleeAckEvent {
    private final long chatId;
    private final AVChatEventType event;

    public AVChatCalleeAckEvent(long chatId, AVChatEventType event) {
        this.chatId = chatId;
        this.event = event;
    }

    public long getChatId() {
        return chatId;
    }

    public AVChatEventType getEvent() {
        return event;
    }
}
