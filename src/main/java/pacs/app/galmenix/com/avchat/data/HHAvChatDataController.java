/*
 * Reports video-call actions and heartbeats for an order to the server through one shared
 * controller. Each public action method passes through postAction, which builds an
 * orderId/actionType/actionTime/channelid map and sends it as a WriteVideoRecordRequest.
 * Heartbeats go through VideoHeartBeatRequest and carry only the order and channel. Only the "end"
 * action posts an AutoRefresh event on the default EventBus once its request reports back.
 */
package pacs.app.galmenix.com.avchat.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.model.HHEmptyModel;

import com.google.common.collect.ImmutableMap;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;

public class HHAvChatDataController extends HHDataController<HHEmptyModel> {

    private static HHAvChatDataController instance;

    public HHAvChatDataController(Context context) {
        super(context);
    }

    /**
     * Creates the shared instance on first use, preferring the application context so the
     * singleton does not hold an activity; later calls return that instance and ignore ctx.
     */
    public static HHAvChatDataController getInstance(Context ctx) {
        if (instance == null) {
            Context c = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
            instance = new HHAvChatDataController(c);
        }
        return instance;
    }

    public void connect(String id, long channelID) {
        postAction(id, channelID, "connect", false);
    }

    public void startTime(String id, long channelID) {
        postAction(id, channelID, "start", false);
    }

    public void endTime(String id, long channelID) {
        postAction(id, channelID, "end", true);
    }

    public void connectFailed(String id, long channelID) {
        postAction(id, channelID, "connect_failed", false);
    }

    public void cancelCall(String id, long channelID) {
        postAction(id, channelID, "cancel_call", false);
    }

    public void refuse(String id, long channelID) {
        postAction(id, channelID, "refuse", false);
    }

    /**
     * The callback runs postAutoRefresh when the request finishes; auto decides whether that
     * completion leads to a refresh event.
     */
    private void postAction(String id, long channel, String action, boolean auto) {
        request(new WriteVideoRecordRequest(buildParams(id, action, channel))
                , (success, message) -> postAutoRefresh(auto, success, message));
    }

    /**
     * Posts AutoRefresh whenever auto is true, whatever result and msg say; otherwise it does
     * nothing.
     */
    private static void postAutoRefresh(boolean auto, boolean result, String msg) {
        if (auto)
            EventBus.getDefault().post(new HHCEvent(HHCEventType.AutoRefresh));
    }


    /**
     * actionTime is in whole seconds, so 12345678 ms becomes 12345; ImmutableMap.of rejects null
     * values, so a null id throws here.
     */
    private ImmutableMap<String, Object> buildParams(String id, String action, long channelID) {
        ImmutableMap<String, Object> map = ImmutableMap.of("orderId", id
                , "actionType", action
                , "actionTime", System.currentTimeMillis() / 1000
                , "channelid", channelID);
        return map;
    }

    public void sendHeart(String id, long channel) {
        ImmutableMap<String, Object> map = ImmutableMap.of("orderId", id
                , "channelid", channel);
        // A null callback means the heartbeat's response is not observed.
        request(new VideoHeartBeatRequest(map), null);
    }
}
