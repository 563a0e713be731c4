/*
 * Tests the doctor's coupon list and the coupon picker under Robolectric against the stub server,
 * after PaySteps logs in a seeded account. The list test reads the adapter's sections to check
 * their order and one row's labels. The picker test fetches coupons through HHCouponDataController
 * and hands them to HHUseCouponView. It then taps rows and records what the select listener
 * receives, to show that only a usable coupon is passed on.
 */
package pacs.app.galmenix.com.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.coupon.adapter.HHCouponAdapter;
import pacs.app.galmenix.com.coupon.data.HHCouponDataController;
import pacs.app.galmenix.com.coupon.model.HHCouponModel;
import pacs.app.galmenix.com.coupon.model.HHCouponSection;
import pacs.app.galmenix.com.coupon.widget.CouponSelectListener;
import pacs.app.galmenix.com.coupon.widget.HHUseCouponView;
import pacs.app.galmenix.com.pay.PaySteps;

/**
 * The doctor's coupons (HHCouponListAct) and the coupon picker (HHUseCouponView).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponListTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void myCouponsShowTheUsableOnesWithTheirTermsFirst() {
        PaySteps.logIn("13800000001");
        HHCouponListAct screen = Robolectric.buildActivity(HHCouponListAct.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        // More than two children means rows past the first ones have been laid out.
        PaySteps.until(() -> list.getAdapter() != null && list.getChildCount() > 2);

        // usable first, then under a header the unusable: 9003 is unused but past its end date,
        // 9004 was used
        StringBuilder order = new StringBuilder();
        // Writes a header as its text in brackets, and a coupon as its codeid with an "x" when it
        // is not enabled, each followed by a space. The stub's four coupons give "9001 9002
        // [header] 9003x 9004x ".
        for (HHCouponSection row : ((HHCouponAdapter) list.getAdapter()).getData()) {
            order.append(row.isHeader ? "[" + row.header + "]" : row.t.codeid + (row.t.enable ? "" : "x")).append(' ');
        }
        assertEquals("9001 9002 [不可用优惠券] 9003x 9004x ", order.toString());
        View first = list.getChildAt(0);
        assertEquals("新用户立减券", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The fee shows as a float string, so 50 reads "50.0".
        assertEquals("50.0", ((TextView) first.findViewById(R.id.fee)).getText().toString());
        assertEquals("使用期限：2026-01-01-2099-12-31", ((TextView) first.findViewById(R.id.time)).getText().toString());
        // Row 2 is the header, found through the header layout's name view.
        assertEquals("不可用优惠券", ((TextView) list.getChildAt(2).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void thePickerHandsOnOnlyAUsableCoupon() {
        PaySteps.logIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HHCouponDataController source = new HHCouponDataController(host);
        Reply reply = new Reply();
        // await blocks until the controller's callback fires, and only after that does mData hold
        // the fetched coupons.
        source.getCoupon(reply);
        reply.await();
        ArrayList<HHCouponModel> coupons = source.mData;

        // Inflated without a parent; setContentView attaches it later, so the RecyclerView can lay
        // out its rows.
        View sheet = host.getLayoutInflater().inflate(R.layout.hh_pay_coupon_layout, null);
        HHUseCouponView picker = sheet.findViewById(R.id.coupon_view);
        picker.setData(coupons);
        // A one-element array lets the anonymous listener hand the picked model back to the test.
        HHCouponModel[] picked = new HHCouponModel[1];
        picker.selectListener = new CouponSelectListener() {
            @Override
            public void select(HHCouponModel model) {
                picked[0] = model;
            }

            @Override
            public void cancel() {
            }
        };
        host.setContentView(sheet);
        RecyclerView rows = picker.findViewById(R.id.recycler);
        // In the section order above, position 4 is the used coupon 9004. It is scrolled into view
        // so that it has a view holder to tap.
        rows.scrollToPosition(4);
        PaySteps.until(() -> rows.findViewHolderForAdapterPosition(4) != null);
        PaySteps.tap(rows.findViewHolderForAdapterPosition(4).itemView);
        // The tap on the used coupon must not reach select, so the slot stays null.
        assertNull("a used coupon is not picked", picked[0]);
        rows.scrollToPosition(0);
        PaySteps.until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second usable coupon. assertSame requires the very object from the
        // controller's list, not an equal copy.
        PaySteps.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        assertSame(coupons.get(1), picked[0]);
    }
}
