/*
 * Builds the request that sends an order id and provide time to /api/updateProvideTime and reads
 * the reply as HHModel wrapping HHEmptyModel; it keeps BaseRequest's request method.
 */
package pacs.app.galmenix.com.conslulation.video.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UpdateVideoTimeRequest extends BaseRequest {
    public UpdateVideoTimeRequest(ImmutableMap<String, Object> body) {
        // As in BeforeVideoRequest, the map fills the first slot and the second is null.
        super(body, null);
    }

    @Override
    public String serverApiPath() {
        return "/api/updateProvideTime";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }
}
