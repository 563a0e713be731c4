/*
 * Describes the /orderplan/order_pay call, whose reply is parsed as HHModel of
 * HHOrderPayInfoModel, the type PaymentViewModel.setmPayInfo reads.
 */
package pacs.app.galmenix.com.pay.request;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import pacs.app.galmenix.com.pay.model.HHOrderPayInfoModel;

public class OrderPayRequest extends BaseRequest {

    public OrderPayRequest(ImmutableMap<String, Object> param) {
        // No head map is sent; the given map carries all the parameters.
        super(null, param);
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<HHOrderPayInfoModel>>() {
        }.getType();
    }

    @Override
    public String serverApiPath() {
        return "/orderplan/order_pay";
    }
}
