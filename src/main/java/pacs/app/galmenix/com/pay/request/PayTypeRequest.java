/*
 * Describes the /gateway/dotype call, parsed as HHModel of HHPaySelectTypeModel and marked
 * HHRequestType.pay like GatewayTradeRequest.
 */
package pacs.app.galmenix.com.pay.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.HHRequestType;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.pay.model.HHPaySelectTypeModel;

public class PayTypeRequest extends BaseRequest {

    public PayTypeRequest(ImmutableMap<String, Object> param) {
        // The given map is sent as ordinary parameters, with null in the head-parameter slot.
        super(null, param);
    }

    @Override
    public Type parserJsonType() {
        // An anonymous TypeToken subclass lets Gson see the full generic reply type.
        return new TypeToken<HHModel<HHPaySelectTypeModel>>() {
        }
                .getType();
    }

    @Override
    public HHRequestType requestType() {
        return HHRequestType.pay;
    }

    @Override
    public String serverApiPath() {
        return "/gateway/dotype";
    }
}
