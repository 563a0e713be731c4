/*
 * Turns coupons into sections for the coupon adapters: usable ones first, then a header and the
 * rest. It also sets each model's enable flag, which the adapter and the picker read.
 */
package pacs.app.galmenix.com.coupon;

import android.text.TextUtils;

import java.util.ArrayList;

import pacs.app.galmenix.com.coupon.model.HHCouponModel;
import pacs.app.galmenix.com.coupon.model.HHCouponSection;

public class CouponListConverter {

    public static ArrayList<HHCouponSection> convetCouponlist(ArrayList<HHCouponModel> allList) {
        ArrayList<HHCouponSection> list = new ArrayList<>();
        if (allList.isEmpty()) return list;
        ArrayList<HHCouponSection> availabel = new ArrayList<>();
        ArrayList<HHCouponSection> unAvailabel = new ArrayList<>();
        for (HHCouponModel model : allList) {
            HHCouponSection section = new HHCouponSection(model);
            // Only a cstatus of "unused" counts as usable; null or any other value does not. For
            // example, statuses used, unused give the unused coupon, then the header, then the
            // used one.
            if (TextUtils.equals(model.cstatus, "unused")) {
                availabel.add(section);
                section.t.enable = true;
            } else {
                unAvailabel.add(section);
                section.t.enable = false;
            }
        }
        list.addAll(availabel);
        if (!unAvailabel.isEmpty()) {
            list.add(new HHCouponSection(true, "不可用优惠券"));
            list.addAll(unAvailabel);
        }
        return list;
    }
}
