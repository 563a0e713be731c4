/*
 * Describes the call that cancels an order plan, sending the caller's parameter map and expecting
 * an HHModel whose payload is empty, so the result carries only the response envelope.
 */
package pacs.app.galmenix.com.conslulation.request;

import app.galmenix.com.hhsdk.model.HHEmptyModel;
import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CancelOrderRequest extends BaseRequest {
    public CancelOrderRequest(ImmutableMap<String, Object> enc) {
        super(enc, null);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHEmptyModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderplan/cancel_order";
    }
}
