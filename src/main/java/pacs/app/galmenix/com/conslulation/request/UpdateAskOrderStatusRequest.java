/*
 * Updates the status of an ask order by posting the caller's parameter map, and parses the reply
 * as an HHModel with an empty payload.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UpdateAskOrderStatusRequest extends BaseRequest {

    public UpdateAskOrderStatusRequest(ImmutableMap<String, Object> encrypt) {
        super(encrypt, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderask/update_ask_order_status";
    }
}
