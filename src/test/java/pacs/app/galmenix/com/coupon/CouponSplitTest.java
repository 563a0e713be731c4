package pacs.app.galmenix.com.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import pacs.app.galmenix.com.coupon.data.HHCouponDataController;
import pacs.app.galmenix.com.coupon.model.HHCouponSection;

/**
 * The doctor's coupons as the list and the picker show them: usable ones first, then a header
 * and the used and expired ones, which cannot be picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponSplitTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void usableCouponsComeFirstThenTheUnusableUnderAHeader() {
        Application app = RuntimeEnvironment.getApplication();
        Reply login = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", login);
        login.await();
        HHCouponDataController coupons = new HHCouponDataController(app);
        Reply reply = new Reply();
        coupons.getCoupon(reply);
        assertTrue(reply.await().reason, reply.success);

        ArrayList<HHCouponSection> rows = CouponListConverter.convetCouponlist(coupons.mData);
        StringBuilder order = new StringBuilder();
        for (HHCouponSection row : rows) order.append(row.isHeader ? "[" + row.header + "]" : row.t.codeid).append(' ');
        // 9003 is unused but past its end date, 9004 was used
        assertEquals("9001 9002 [不可用优惠券] 9003 9004 ", order.toString());
        assertTrue(rows.get(0).t.enable);
        assertFalse(rows.get(3).t.enable);
        assertFalse(rows.get(4).t.enable);
    }
}
