/*
 * Runs the whole pay flow on HHPayAct, opened from a plain activity, and checks the stored trade,
 * order and coupon on ApiServerRule's server. The order of steps matters. The pay check must be
 * logged before any tap, a coupon must be chosen before the first pay tap and the signature drawn
 * before the second. The order must be marked paid before the web screen's result comes back, so
 * the status poll finds it paid.
 */
package pacs.app.galmenix.com.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import apistub.ApiServerRule;
import apistub.PayApi;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ActivityHhpayBinding;
import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.pay.widget.HHPayWaysView;

/**
 * The doctor pays an order from its detail (ConsultationRouter.pay): a coupon, the patient's
 * signature, a pay way, the web payment, then the status poll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayScreenTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void anOrderIsPaidWithACouponASignatureAndAPayWay() {
        PaySteps.logIn("13800000001");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        HHConsulationModel order = new HHConsulationModel();
        order.orderid = "20240601001";
        ConsultationRouter.pay(detail, order, 21);
        // The pay screen is started for a result, and its intent is reused to build HHPayAct.
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        HHPayAct screen = Robolectric.buildActivity(HHPayAct.class, open).setup().get();
        // Any view of the bound layout finds the binding; the toolbar is used here.
        ActivityHhpayBinding page = DataBindingUtil.findBinding(screen.findViewById(R.id.toolbar));
        // The screen sends the pay check during setup. Tapping before it is logged would act on a
        // screen with no pay info.
        PaySteps.until(() -> api.server.log().stream().anyMatch(l -> l.contains("/orderplan/order_pay_check")));

        PaySteps.tap(page.firstOptionLayout);
        RecyclerView coupons = screen.findViewById(R.id.coupon_view).findViewById(R.id.recycler);
        // The coupon list fills asynchronously, so the first holder must exist before it is
        // tapped.
        PaySteps.until(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        PaySteps.tap(coupons.findViewHolderForAdapterPosition(0).itemView);
        PaySteps.tap(page.payButton);
        // With no signature, the first pay tap only shows this toast.
        assertEquals("请患者签名", ShadowToast.getTextOfLatestToast());

        long at = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share one timestamp, and x is 40 plus the action code times 30.
            // DOWN (0), MOVE (2) and UP (1) give 40, 100 and 70, so the stroke has distinct
            // points.
            page.signatureView.dispatchTouchEvent(MotionEvent.obtain(at, at, action, 40 + action * 30, 50, 0));
        }
        PaySteps.tap(page.payButton);
        PaySteps.until(() -> screen.findViewById(R.id.pay_ways) != null);
        JsonObject trade = api.server.state.find("pay_trades", "orderId", "20240601001");
        // The trade is stored with 250.00 as its total after the chosen coupon.
        assertEquals("250.00", trade.get("total_fee").getAsString());
        // The signature was uploaded, and its stored value holds a files path.
        assertTrue(api.server.state.find("orders", "orderid", "20240601001").get("signiture").getAsString().contains("/files/"));

        HHPayWaysView ways = screen.findViewById(R.id.pay_ways);
        // The first pay way opens the web payment screen for a result.
        PaySteps.tap(ways.getChildAt(0));
        PaySteps.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        IntentForResult web = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HHWebPayAct.class.getName(), web.intent.getComponent().getClassName());
        assertNotNull(web.intent.getStringExtra("web_url"));

        // the gateway takes the payment on its page (only a test's own call makes it paid)
        PayApi.paid(api.server, "20240601001");
        // A RESULT_OK from the web screen starts the status poll. Because the order was marked
        // paid first, the poll ends with the screen finishing OK.
        shadowOf(screen).receiveResult(web.intent, Activity.RESULT_OK, null);
        PaySteps.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen coupon is marked used once the payment succeeds.
        assertEquals("used", api.server.state.find("coupons", "codeid", "9001").get("cstatus").getAsString());
    }
}
