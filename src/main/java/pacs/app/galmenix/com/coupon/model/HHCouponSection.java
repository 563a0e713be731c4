/*
 * Section entity for the coupon list: either a header row with a label, or a row that wraps one
 * coupon.
 */
package pacs.app.galmenix.com.coupon.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HHCouponSection   extends SectionEntity<HHCouponModel> {

    public HHCouponSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public HHCouponSection(HHCouponModel model){
        super(model);
    }
}
