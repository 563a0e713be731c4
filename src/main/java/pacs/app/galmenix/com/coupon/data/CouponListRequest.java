/*
 * Describes the coupon list call: the API path, and the Gson type used to parse a response of
 * HHModel wrapping a list of coupons.
 */
package pacs.app.galmenix.com.coupon.data;

import app.galmenix.com.hhsdk.model.HHModel;
import app.galmenix.com.hhsdk.net.BaseRequest;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pacs.app.galmenix.com.coupon.model.HHCouponModel;

public class CouponListRequest  extends BaseRequest
{
    @Override
    public String serverApiPath() {
        return "/coupon/myCouponList";
    }

    @Override
    public Type parserJsonType() {
        return new TypeToken<HHModel<ArrayList<HHCouponModel>>>() {}.getType();
    }
}
