/*
 * Controller that holds a list of coupons. Each getCoupon call sends a new CouponListRequest
 * through the base class request method, which reports back through the given listener.
 */
package pacs.app.galmenix.com.coupon.data;

import android.content.Context;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.coupon.model.HHCouponModel;

public class HHCouponDataController extends HHDataController<ArrayList<HHCouponModel>>{

    public HHCouponDataController(Context context) {
        super(context);
    }

    public void getCoupon(ResultListener callback){
        CouponListRequest request = new CouponListRequest();
        request(request, callback);
    }
}
