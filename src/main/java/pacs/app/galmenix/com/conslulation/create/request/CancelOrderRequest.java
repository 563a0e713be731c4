/*
 * Request for the /orderplan/cancel_order endpoint, built from an immutable parameter map. Its
 * response is parsed as an HHModel wrapping HHEmptyModel.
 */
package pacs.app.galmenix.com.conslulation.create.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CancelOrderRequest extends BaseRequest {

    public CancelOrderRequest(ImmutableMap<String, Object> params) {
        super(params, null);
    }

    @Override
    public Type parserJsonType() {
        // The anonymous TypeToken subclass keeps the generic arguments that erasure would
        // otherwise drop.
        return new TypeToken<HHModel<HHEmptyModel>>(){}.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderplan/cancel_order";
    }
}
