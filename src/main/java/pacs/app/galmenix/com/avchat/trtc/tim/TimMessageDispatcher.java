/*
 * Filters incoming instant-messaging batches and turns custom messages into Body objects for one
 * registered listener. handleNewMessages, callable within the package, checks the first message's
 * age against server time. If that first element is a custom element, it goes to
 * handleCustomMessage, which decodes its bytes as UTF-8 JSON with Gson and calls the listener. A
 * new listener replaces the old one, and clearListener removes it.
 */
package pacs.app.galmenix.com.avchat.trtc.tim;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class TimMessageDispatcher {
    /**
     * Holds one listener at a time; while it is null, decoded messages are discarded.
     */
    private MessageListener listener;

    public interface MessageListener {
        void onMessage(Body body, String json);
    }

    public void addNewMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    private static TimMessageDispatcher instance;

    private TimMessageDispatcher(Context context) {

    }

    /**
     * The instance is created and returned under the class lock, so concurrent first calls share
     * one instance.
     */
    public static TimMessageDispatcher getInstance(Context ctx) {
        synchronized (TimMessageDispatcher.class) {
            if (instance == null)
                instance = new TimMessageDispatcher(ctx);
            return instance;
        }
    }


    void handleNewMessages(List<TIMMessage> list) {
        if (list == null || list.isEmpty())
            return;
        long messageTime = list.get(0).timestamp();
        long diff = TIMManager.getInstance().getServerTimeDiff();
        Logger.e("diff ----->" + diff + "     messageTime ---->" + messageTime + "  current --->" + System.currentTimeMillis() / 1000);
        // Drop messages older than 50 seconds, corrected by the server time difference
        if (System.currentTimeMillis() / 1000 - messageTime + diff > 50) {
            Logger.e("message time is long drop it");
            return;
        }
        TIMElem s = list.get(0).getElement(0);
        if (s.getType() == TIMElemType.Custom) {
            handleCustomMessage((TIMCustomElem) s);
        }
    }


    private void handleCustomMessage(TIMCustomElem elem) {
        try {
            String json = new String(elem.getData(), "UTF-8");
            // Gson returns null for empty JSON text, which is handled below; malformed JSON throws
            // and is only logged by the catch.
            Body body = new Gson().fromJson(json, Body.class);
            if (body == null) {
                Logger.e("get new parserCustomMessage  body = null json-->" + json + " elem.getData() size --->" + elem.getData().length);
                return;
            }
            if (listener != null) {
                Logger.e("call back message listener");
                listener.onMessage(body, json);
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public void clearListener() {
        this.listener = null;
    }
}
