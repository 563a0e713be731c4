/*
 * Each test starts logged in, with order 7001 due for 300 and its pay info already fetched, then
 * calls payCheck on the shared HHPayDataController. The coupon test adds a coupon matching that
 * order and doctor before the check. The poll test sets the private mCheckFailCount so that a
 * single unpaid answer reaches the limit.
 */
package pacs.app.galmenix.com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The pay steps of HHPayDataController against the API stand-in: a coupon that covers the order
 * leaves nothing to pay, and the status poll, which the gateway answers unpaid unless a test pays,
 * gives up after thirteen unpaid answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPollTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private HHPayDataController payment;

    @Before
    public void logInWithAnOrderDue() {
        Application app = PaySteps.logIn("13800000001");
        PaySteps.order(api, "{orderid:'7001', doctorid:'1001', price:300, needPayMoney:300, ispay:0,"
                + " patient:{patientname:'李华', patientphone:'13900000000'}}");
        // The order id matches the order added just above, so requestOrderPayInfo finds it.
        payment = new HHPayDataController(app, "7001");
        Reply info = new Reply();
        payment.requestOrderPayInfo(info);
        assertTrue(info.await().reason, info.success);
    }

    @Test
    public void aCouponThatCoversTheOrderLeavesNothingToPay() {
        // the test's own coupon: the seeded ones cover no order
        api.server.state.table("coupons").add(new JsonParser().parse("{codeid:'9100', doctorid:'1001', fee:300,"
                + " displayEndtime:'2099-12-31', cstatus:'unused'}").getAsJsonObject());
        Reply check = new Reply();
        payment.payCheck("9100", "13900000000", check);
        assertTrue(check.await().reason, check.success);

        assertFalse(payment.isNeedPay());
    }

    @Test
    public void thePollGivesUpAfterThirteenUnpaidAnswers() throws Exception {
        Reply check = new Reply();
        // No coupon, so the check leaves the full 300 to pay and the poll has something to wait
        // for.
        payment.payCheck(null, "13900000000", check);
        assertTrue(check.await().success);

        // twelve unpaid answers already counted: the next tick still asks, the one after gives up
        Field failures = HHPayDataController.class.getDeclaredField("mCheckFailCount");
        failures.setAccessible(true);
        // At 12, one unpaid answer brings the count to 13 and the poll gives up. Without this the
        // test would have to run all thirteen ticks.
        failures.setInt(payment, 12);
        Reply poll = new Reply();
        payment.loopCheckPaySuccess(poll);
        poll.await();
        // Releases the loop after the reply so no further tick runs while the counter and the log
        // are read.
        payment.releaseLoop();

        assertFalse(poll.success);
        assertEquals("支付可能发生错误", poll.reason);
        assertEquals(13, failures.getInt(payment));
        // Exactly one status request was made: the count went from 12 to 13 on that answer and
        // nothing followed it.
        assertEquals(1, api.server.log().stream().filter(l -> l.contains("/orderplan/checkPayStatus")).count());
    }
}
