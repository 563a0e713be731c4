/*
 * Turns NIM custom notifications into EventBus events. start registers an observer, and each
 * notification is logged and parsed as JSON into orderId and command. Commands "mdt_ask_talk" and
 * "REJECT_wmp" become HHCEvents carrying the order id. Null or empty content, malformed JSON,
 * missing fields and any other command are dropped without an event.
 */
package pacs.app.galmenix.com.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.orhanobut.logger.Logger;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;

public class HHApplicationMessage {

    public static void start() {
        // The true argument registers the observer, and each call to start registers through this
        // API again.
        NIMSDK.getMsgServiceObserve().observeCustomNotification(notification ->{
            logAndParse(notification);
        }, true);
    }

    private static void logAndParse(CustomNotification notification) {
        Logger.e("observeCustomNotification =========================================");
        dispatchNotification(notification);
    }

    private static void dispatchNotification(CustomNotification notification) {
        Logger.e("parserMessage");
        if (notification == null || TextUtils.isEmpty(notification.getContent())) {
            return;
        }
        Logger.e("new message:"+notification.getContent());
        HHMessageObject object;
        try {
            // Gson's syntax errors are subclasses of JsonParseException, so malformed content ends
            // here instead of throwing.
            object = new Gson().fromJson(notification.getContent(), HHMessageObject.class);
        } catch (JsonParseException e) {
            Logger.e("invalid message content");
            return;
        }
        // Gson can yield null or leave fields unset, and both cases stop here.
        if(object == null||!object.haveComplate()){
            return;
        }
        HHCEvent event = null;
        switch (object.command){
            case "mdt_ask_talk":
                event = new HHCEvent(HHCEventType.MdtNewMessage, object.orderId);
                break;
            case "REJECT_wmp":
                event = new HHCEvent(HHCEventType.REJECT_wmp, object.orderId);
                break;
            default:
                break;
        }
        if(event != null){
            EventBus.getDefault().post(event);
        }
    }

    private static class HHMessageObject implements Serializable {
        public String orderId;
        public String command;

        /**
         * Both fields must be non-empty, since the event needs the order id and the switch needs
         * the command.
         */
        public boolean haveComplate() {
            return !TextUtils.isEmpty(orderId)&&!TextUtils.isEmpty(command);
        }
    }
}
