/*
 * couponCodeList starts as an empty list, so readers see no coupons instead of null unless it is
 * replaced. order has no default.
 */
package pacs.app.galmenix.com.pay.model;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.coupon.model.HHCouponModel;

/**
 * What the pay screen shows: the order (price, amount due, signature, patient) and the coupons
 * the doctor may use on it.
 */
public class HHOrderPayInfoModel {
    public HHConsulationModel order;
    public ArrayList<HHCouponModel> couponCodeList = new ArrayList<>();
}
