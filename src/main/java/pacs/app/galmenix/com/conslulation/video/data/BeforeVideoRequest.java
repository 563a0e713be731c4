/*
 * Builds the request that sends an order id to /api/beforeVideo and reads the reply as HHModel
 * wrapping HHEmptyModel; HHVideoDataController.beforeVideo creates it.
 */
package pacs.app.galmenix.com.conslulation.video.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BeforeVideoRequest extends BaseRequest {
    public BeforeVideoRequest(ImmutableMap<String, Object> body) {
        // The map fills the first slot, where UpdateFeidaoRequest puts its params map, and the
        // second slot is null.
        super(body, null);
    }

    @Override
    public int requestMethod() {
        return 0;
    }

    @Override
    public String serverApiPath() {
        return "/api/beforeVideo";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }
}
