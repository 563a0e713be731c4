/*
 * Describes the /gateway/trade call, sending the given map as parameters and parsing the reply as
 * HHModel of HHOrderPayWaysModel.
 */
package pacs.app.galmenix.com.pay.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestType;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.pay.model.HHOrderPayWaysModel;

public class GatewayTradeRequest extends BaseRequest {

    public GatewayTradeRequest(ImmutableMap<String,Object> params) {
        super(null,params);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHOrderPayWaysModel>>() {
        }.getType();
    }

    @Override
    public HHRequestType requestType() {
        // Marks the call as HHRequestType.pay, unlike the orderplan requests here, which keep
        // whatever BaseRequest chooses.
        return HHRequestType.pay;
    }

    @Override
    public String serverApiPath() {
        return "/gateway/trade";
    }
}
