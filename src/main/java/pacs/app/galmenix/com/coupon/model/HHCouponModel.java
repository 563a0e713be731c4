/*
 * A Serializable coupon record. enable defaults to false, so a coupon stays unusable until the
 * list sets it, and fee and the display times are used as received.
 */
package pacs.app.galmenix.com.coupon.model;

import java.io.Serializable;

/**
 * One coupon of the doctor: its code, title, amount off, condition, validity, and status
 * ("unused" can still be used). enable is not on the wire: the list sets it from cstatus.
 */
public class HHCouponModel implements Serializable {
    public String codeid;
    public String title;
    public float fee;
    public String description;
    public String displayStarttime;
    public String displayEndtime;
    public String cstatus;
    public boolean enable;
}
