/*
 * Binds the sectioned coupon list to two layouts: header rows show their label, and coupon rows
 * show title, fee, conditions and validity. The enable flag set by CouponListConverter picks the
 * icon background, and also picks whether the dates or a fixed unavailable text appear.
 */
package pacs.app.galmenix.com.coupon.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.coupon.model.HHCouponModel;
import pacs.app.galmenix.com.coupon.model.HHCouponSection;

public class HHCouponAdapter extends BaseSectionQuickAdapter<HHCouponSection, BaseViewHolder> {

    public HHCouponAdapter(List data) {
        super(R.layout.hh_coupon_item_layout, R.layout.hh_coupon_section_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HHCouponSection item) {
        convertItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HHCouponSection item) {
        convertHeader(helper, item);
    }

    protected void convertHeader(BaseViewHolder helper, HHCouponSection item) {
        helper.setText(R.id.name, item.header);
    }

    protected void convertItem(BaseViewHolder helper, HHCouponSection mItem) {
        // Header rows go to convertHead, so this cast only sees coupon rows whose t holds a model.
        HHCouponModel item = (HHCouponModel) mItem.t;
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.fee, String.valueOf(item.fee));
        helper.setBackgroundRes(R.id.enable_icon, item.enable
                ? R.drawable.hh_coupon_header_normal
                : R.drawable.hh_coupon_header_disable);
        helper.setText(R.id.des, "使用条件：" + item.description);
        // A disabled coupon shows a fixed text in place of its start and end dates.
        if (item.enable) {
            helper.setText(R.id.time, "使用期限：" + item.displayStarttime +
                    "-" + item.displayEndtime);
        } else {
            helper.setText(R.id.time, "不可用");
        }
    }
}
