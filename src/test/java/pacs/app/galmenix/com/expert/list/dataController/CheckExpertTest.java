/*
 * Calls HHCheckExpertDataController.checkExpert directly on a bare AppCompatActivity and watches
 * for its two outcomes. Either the callback runs, and is counted in calls with its model and id
 * kept, or an AlertDialog appears for a refusal or a confirmation. The check helper resets the
 * dialog shadow and waits for whichever outcome comes first, so tests read the returned dialog or
 * the fields straight after it. The server's orders and expert_checks tables then show what the
 * check wrote or sent.
 */
package pacs.app.galmenix.com.expert.list.dataController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.user.UserScreens;

/**
 * The choose-expert check (the step before the create screen) against the API stand-in:
 * what goes on, what is refused, the activity message to confirm, and the departments of a
 * resubmitted order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckExpertTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private AppCompatActivity activity;
    private HHCheckExpertModel checked;
    private String checkedId;
    /**
     * Written only by the callback in check; calls only ever grows, so a finished check shows as a
     * count different from the one before it.
     */
    private int calls;

    @Before
    public void login() {
        Reply reply = new Reply();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", reply);
        assertTrue(reply.await().success);
        // A plain AppCompatActivity hosts the controller and its dialogs; no screen of the app is
        // involved.
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    private AlertDialog check(HHExpertInfo info, String orderId, String type) {
        // Clearing the last dialog first stops a dialog left by an earlier check from being read
        // as this check's answer.
        ShadowDialog.reset();
        int before = calls;
        new HHCheckExpertDataController(activity).checkExpert(info, orderId, type, (model, id) -> {
            checked = model;
            checkedId = id;
            calls++;
        });
        // Stops at whichever outcome comes first: a callback that raised calls, or an AlertDialog
        // on screen.
        UserScreens.until(() -> calls != before || ShadowDialog.getLatestDialog() instanceof AlertDialog, 0, 15000);
        // Gives null when no AlertDialog showed, which is what a check that went straight to the
        // callback looks like.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /**
     * Builds an expert from its id alone, so the name and prices asserted later must come from the
     * server's answer.
     */
    private static HHExpertInfo expert(String id) {
        HHDoctorInfo d = new HHDoctorInfo();
        d.doctorid = id;
        return new HHExpertInfo(d);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anOnlineExpertOfferingTheTypeGoesOnWithTheExpert() {
        // An empty order id makes a new draft order: state -1, the logged-in doctor, the expert
        // and the video price of 800.
        assertNull(check(expert("E1001"), "", "video"));
        assertEquals(1, calls);
        assertEquals("E1001", checkedId);
        assertEquals("张国华", checked.expert.name);
        assertNull(checked.activityMessage);
        JsonObject draft = api.server.state.find("orders", "orderid", checked.orderId);
        assertEquals(-1, draft.get("state").getAsInt());
        assertEquals("1001", draft.get("doctorid").getAsString());
        assertEquals("E1001", draft.get("expertid").getAsString());
        assertEquals(800, draft.get("price").getAsInt());

        // a changed expert: the doctor's order takes the expert, the type and, while unpaid, the price
        int orders = api.server.state.table("orders").size();
        // With an existing order id the check updates that order in place; the unchanged row count
        // at the end proves no new order was added.
        check(expert("E1003"), "20240601001", "feidao");
        assertEquals("20240601001", checked.orderId);
        JsonObject order = api.server.state.find("orders", "orderid", "20240601001");
        assertEquals("E1003", order.get("expertid").getAsString());
        assertEquals("王强", order.getAsJsonObject("orderService").getAsJsonArray("expertList").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(30000, order.get("needPayMoney").getAsInt());
        assertEquals(orders, api.server.state.table("orders").size());
    }

    @Test
    public void aRefusalShowsTheServersReasonAndGoesNoFurther() {
        // A null order id is accepted just like the empty one above.
        AlertDialog offline = check(expert("E1002"), null, "normal");
        assertNotNull(offline);
        // The dialog shows the server's reason text exactly as sent.
        assertEquals("该专家暂不接诊（休假中）", message(offline));
        assertEquals(0, calls);
    }

    @Test
    public void anActivityIsConfirmedFirstAndCancelStops() {
        HHExpertInfo immune = expert("E2016122817015802360");
        // activityNumber goes into the confirmation text; the asserted message shows 10.
        immune.activityNumber = 10;
        AlertDialog dialog = check(immune, "", "immuno");
        assertEquals("免疫检测公益活动期间，每位医生可免费申请10次检测，是否继续？", message(dialog));
        assertEquals(0, calls);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the button's handlers; calls staying 0 shows that cancel drops the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls);

        // A new check brings up a new dialog, which is confirmed this time.
        dialog = check(immune, "", "immuno");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls);
        // This path passes on the model but no expert id.
        assertNull(checkedId);
        assertEquals("免疫检测中心", checked.expert.name);
    }

    @Test
    public void aResubmittedOrdersDepartmentsReachTheCheckOnlyWhenSet() {
        HHExpertInfo info = expert("E1001");
        check(info, null, "normal");
        // Setting both department ids turns the next check into a resubmission that sends them.
        info.deptId = 1;
        info.subDeptId = 102;
        check(info, null, "normal");
        List<JsonObject> checks = api.server.state.table("expert_checks");
        // Rows are taken from the end of the table, so rows left there by any earlier checks do
        // not matter.
        JsonObject plain = checks.get(checks.size() - 2);
        JsonObject resubmit = checks.get(checks.size() - 1);
        // Unset departments must be left out of the request entirely, not sent with some default
        // value.
        assertFalse(plain.has("deptId") || plain.has("subDeptId"));
        assertEquals("1", resubmit.get("deptId").getAsString());
        assertEquals("102", resubmit.get("subDeptId").getAsString());
    }
}
