/*
 * Follows ConsultationRouter.pay for an order flagged needInsuranceInfo: it must start
 * HHInsuranceAct for a result, and the form then decides what is saved before HHPayAct opens for
 * the same order. open builds that starting point from a plain host activity. find locates fields
 * by their text or hint, and payOpened waits for the pay screen and checks its order id. The
 * server's orders table then shows whether the insured's name, operation day and card id were
 * written.
 */
package pacs.app.galmenix.com.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import pacs.app.galmenix.com.conslulation.ConsultationRouter;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.pay.HHPayAct;
import pacs.app.galmenix.com.pay.PaySteps;

/**
 * An operation order needing the insurance form opens HHInsuranceAct before paying; taking the
 * insurance saves the insured's name, operation date (today or later) and card id, then pay opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsuranceTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private HHInsuranceAct open() {
        PaySteps.logIn("13800000001");
        // A bare Activity hosts the call, so the test can read what it starts.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        HHConsulationModel order = new HHConsulationModel();
        order.orderid = "20240601006";
        order.needInsuranceInfo = true;
        ConsultationRouter.pay(detail, order, 21);
        // Read from the for-result queue, which proves the form was started expecting a result.
        Intent form = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(HHInsuranceAct.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(HHInsuranceAct.class, form).setup().get();
    }

    /** The view showing the text or hint. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            // Matches on the text or on the hint, so empty inputs are found by their placeholder;
            // the first match in depth-first order wins.
            if (text.contentEquals(field.getText()) || (field.getHint() != null && text.contentEquals(field.getHint()))) return field;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static IntentForResult payOpened(Activity screen) {
        // Pay opens asynchronously, so the test polls with peek until an intent for a result is
        // queued, then takes it.
        PaySteps.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        IntentForResult pay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(HHPayAct.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("20240601006", pay.intent.getStringExtra("orderId"));
        return pay;
    }

    @Test
    public void takingTheInsuranceSavesTheFormThenPays() {
        HHInsuranceAct screen = open();
        View page = screen.getWindow().getDecorView();
        // Pressing next before choosing whether to insure is refused with a toast.
        PaySteps.tap(find(page, "下一步"));
        assertEquals("请选择是否投保", ShadowToast.getTextOfLatestToast());

        PaySteps.tap(find(page, "投保"));
        find(page, "被保险人姓名").setText("孙丽");
        find(page, "被保险人身份证号").setText("110101198001010011");
        find(page, "被保险人手机号").setText("13900000000");
        PaySteps.tap(find(page, "手术日期"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The start of today in the device's zone, in epoch milliseconds; the picker's minimum
        // date must not be earlier than this.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000;
        assertTrue("no day before today", picker.getDatePicker().getMinDate() >= today);
        // Confirming without moving the picker keeps today's date.
        PaySteps.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        LocalDate day = LocalDate.now();
        // The chosen day is shown as year-month-day with no zero padding, so month 6 appears as 6,
        // not 06.
        assertNotNull(find(page, day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth()));

        PaySteps.tap(find(page, "下一步"));
        payOpened(screen);
        JsonObject order = api.server.state.find("orders", "orderid", "20240601006");
        assertEquals("孙丽", order.get("feidaoName").getAsString());
        // The server holds the operation day in seconds, so today's start in milliseconds is
        // divided by 1000.
        assertEquals(today / 1000, order.get("feidaoTime").getAsLong());
        assertEquals("110101198001010011", order.getAsJsonObject("patient").get("patientCardId").getAsString());
    }

    @Test
    public void waivingTheInsuranceGoesStraightToPay() {
        HHInsuranceAct screen = open();
        PaySteps.tap(find(screen.getWindow().getDecorView(), "放弃投保"));
        PaySteps.tap(find(screen.getWindow().getDecorView(), "下一步"));
        payOpened(screen);
        // Waiving writes no insured name to the order.
        assertFalse(api.server.state.find("orders", "orderid", "20240601006").has("feidaoName"));
    }
}
