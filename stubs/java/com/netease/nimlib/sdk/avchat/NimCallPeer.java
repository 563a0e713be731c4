// Far side of the NetEase NIM call stand-in (not part of the SDK): the other party of a call. A test or the
// console host calls it; what it does reaches the observers the app registered with AVChatManager, on the main
// thread (in a Robolectric test: ShadowLooper.idleMainLooper() after each step).
//   incoming:  AVChatData call = NimCallPeer.deliverIncomingCall("10086", orderUuid);  // app's incoming-call observer
//              ... the app accepts (accept2) or refuses (hangUp2); NimCallPeer.isCallOpen(call.getChatId())
//   outgoing:  AVChatData call = NimCallPeer.lastPlacedCall();                          // after the app's call2
//              NimCallPeer.answer(call.getChatId(), AVChatEventType.CALLEE_ACK_AGREE);  // callee-ack observer, then
//                                                                                       // joined/established states
//   either:    NimCallPeer.sendControlCommand(id, (byte) 8); NimCallPeer.hangUp(id); NimCallPeer.loseConnection(id)
// Each returns false (and sends nothing) when the call is not in a state that allows it.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class NimCallPeer {
    /** fromAccount rings this side; extra is what the caller put in AVChatNotifyOption.extendMessage. */
    public static AVChatData deliverIncomingCall(String fromAccount, String extra) {
        return AVChatManager.getInstance().ring(fromAccount, extra);
    }

    /** The last call the app placed with call2 (its account is the callee), or null. */
    public static AVChatData lastPlacedCall() {
        return AVChatManager.getInstance().lastPlaced();
    }

    public static boolean isCallOpen(long chatId) {
        return AVChatManager.getInstance().isOpen(chatId);
    }

    public static boolean answer(long chatId, AVChatEventType event) {
        return AVChatManager.getInstance().answer(chatId, event);
    }

    public static boolean hangUp(long chatId) {
        return AVChatManager.getInstance().hangUpFromPeer(chatId);
    }

    public static boolean sendControlCommand(long chatId, byte command) {
        return AVChatManager.getInstance().controlFromPeer(chatId, command);
    }

    /** Another device of this account answered the incoming call. */
    public static boolean answerOnOtherDevice(long chatId) {
        return AVChatManager.getInstance().answeredElsewhere(chatId);
    }

    public static boolean loseConnection(long chatId) {
        return AVChatManager.getInstance().peerLost(chatId);
    }

    /** Forgets every call and observer. */
    public static void reset() {
        AVChatManager.reset();
    }
}
