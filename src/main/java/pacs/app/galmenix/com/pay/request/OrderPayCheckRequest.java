/*
 * Describes the /orderplan/order_pay_check call, parsing its reply as HHModel of
 * HHOrderPayCheckModel.
 */
package pacs.app.galmenix.com.pay.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.pay.model.HHOrderPayCheckModel;

public class OrderPayCheckRequest extends BaseRequest {

    /**
     * Unlike the other requests here, callers supply both maps: the first goes to BaseRequest as
     * head parameters, the second as ordinary parameters.
     */
    public OrderPayCheckRequest(ImmutableMap<String, Object> headParams, ImmutableMap<String, Object> params) {
        super(headParams, params);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHOrderPayCheckModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderplan/order_pay_check";
    }
}
