// Stand-in for Tencent IM SDK's TIMConversation (see TIMManager): a one-to-one conversation with a peer.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMManager manager;
    private final String peer;

    TIMConversation(TIMManager manager, String peer) {
        this.manager = manager;
        this.peer = peer;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        manager.send(message, peer, callback);
    }
}
