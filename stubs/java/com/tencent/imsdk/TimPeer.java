// Far side of the Tencent IM stand-in (not part of the SDK): the other party of the app's IM conversations. A test
// or the console host calls it; delivered messages reach the app's TIMMessageListener on the main thread (in a
// Robolectric test: ShadowLooper.idleMainLooper()).
//   TimPeer.deliverCustom("10086", "{\"command\":\"BUSY\",\"orderId\":\"A1\"}".getBytes(UTF_8), System.currentTimeMillis() / 1000);
//   TimPeer.customDataSentTo("10086")   // what the app sent to that user, as UTF-8 text of each custom element
package com.tencent.imsdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TimPeer {
    /** A message of one custom element from fromUser, sent at timestampSeconds; false when nobody is logged in. */
    public static boolean deliverCustom(String fromUser, byte[] data, long timestampSeconds) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        message.sender = fromUser;
        message.timestamp = timestampSeconds;
        return TIMManager.getInstance().deliver(message);
    }

    /** The first element of each message the app sent to peer, oldest first, as UTF-8 text. */
    public static List<String> customDataSentTo(String peer) {
        List<String> texts = new ArrayList<>();
        for (TIMMessage message : TIMManager.getInstance().sent) {
            if (peer.equals(message.peer)) texts.add(new String(((TIMCustomElem) message.getElement(0)).getData(), StandardCharsets.UTF_8));
        }
        return texts;
    }

    /** Forgets the login, the listeners and the sent messages. */
    public static void reset() {
        TIMManager.reset();
    }
}
