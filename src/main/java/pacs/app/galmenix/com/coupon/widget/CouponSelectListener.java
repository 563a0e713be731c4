/*
 * Callback from the coupon picker: a usable coupon is chosen, or cancel is pressed.
 */
package pacs.app.galmenix.com.coupon.widget;

import pacs.app.galmenix.com.coupon.model.HHCouponModel;

public interface CouponSelectListener {
    void select(HHCouponModel model);
    void cancel();
}
