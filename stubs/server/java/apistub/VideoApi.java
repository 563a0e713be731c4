package apistub;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * The video endpoints on the API stand-in: the video call's record events and heartbeats. Each
 * event is a record of the table "video_records" {orderId, actionType, actionTime, channelid,
 * doctorid}, in the order they came; each call's heartbeats are one record of "video_heartbeats"
 * {orderId, channelid, doctorid, beats, lastBeat} (server time, s).
 */
public class VideoApi implements ApiModule {
    /** What a call can go through, as HHAvChatDataController names it. */
    static final List<String> ACTIONS = Arrays.asList("connect", "start", "end", "connect_failed", "cancel_call", "refuse");

    @Override
    public void register(ApiServer server) {
        server.route(ApiServer.ORDER + "/api/writeVideoRecord", true, this::writeVideoRecord);
        server.route(ApiServer.ORDER + "/api/videoHeartBeat", true, this::heartBeat);
    }

    private Object writeVideoRecord(Call call) {
        String action = call.require("actionType");
        if (!ACTIONS.contains(action)) throw new ApiError(400, "未知的通话操作：" + action);
        JsonObject record = new JsonObject();
        record.addProperty("orderId", call.require("orderId"));
        record.addProperty("actionType", action);
        record.addProperty("actionTime", call.number("actionTime"));
        record.addProperty("channelid", call.require("channelid"));
        record.addProperty("doctorid", call.doctor().get("doctorid").getAsString());
        call.state.table("video_records").add(record);
        return null;
    }

    private Object heartBeat(Call call) {
        String orderId = call.require("orderId");
        String channel = call.require("channelid");
        JsonObject beat = null;
        for (JsonObject record : call.state.table("video_heartbeats")) {
            if (record.get("orderId").getAsString().equals(orderId) && record.get("channelid").getAsString().equals(channel)) {
                beat = record;
            }
        }
        if (beat == null) {
            beat = new JsonObject();
            beat.addProperty("orderId", orderId);
            beat.addProperty("channelid", channel);
            beat.addProperty("doctorid", call.doctor().get("doctorid").getAsString());
            beat.addProperty("beats", 0);
            call.state.table("video_heartbeats").add(beat);
        }
        beat.addProperty("beats", beat.get("beats").getAsInt() + 1);
        beat.addProperty("lastBeat", System.currentTimeMillis() / 1000);
        return null;
    }
}
