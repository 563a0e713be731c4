/*
 * Builds the request to /orderFeidao/updateFeidaoTimeAndPrice, using separate params and body
 * maps, and reads the reply as HHModel wrapping HHEmptyModel.
 */
package pacs.app.galmenix.com.conslulation.visit.data;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UpdateFeidaoRequest extends BaseRequest {

    public UpdateFeidaoRequest(ImmutableMap<String, Object> params, ImmutableMap<String, Object> body) {
        // Unlike the other requests shown, both slots are filled; HHConfirmDataController puts the
        // order id in each.
        super(params, body);
    }

    @Override
    public String serverApiPath() {
        return "/orderFeidao/updateFeidaoTimeAndPrice";
    }


    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }
}
