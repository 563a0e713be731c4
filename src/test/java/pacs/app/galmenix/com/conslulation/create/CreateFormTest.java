/*
 * Each test opens HHCreateAct or HHQuickCreateAct with a select_expert extra naming order 8001. It
 * acts on the rendered views through the static find, field, text, tap and click helpers, then
 * checks the server's orders table, toasts, alerts and started activities. The helpers are public
 * and static so HelperPickersTest reuses them. waitFor runs the main looper until a condition
 * holds, because the form's rows and the server's replies arrive asynchronously. The @Before step
 * logs in and adds the order in state -1, which order() reads back.
 */
package pacs.app.galmenix.com.conslulation.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.galmenix.com.hhsdk.SdkBootstrap;
import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.quick.HHQuickCreateAct;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.pay.HHPayAct;
import pacs.app.galmenix.com.user.UserScreens;

/**
 * Creating orders through HHCreateAct against the API stand-in: a new order (the expert check made it) gets
 * its template's rows, the doctor fills them and submits; then payment opens. The rules: a required
 * component left empty blocks the submit; a draft saved on the server is resumed from the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h4000dp")
public class CreateFormTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** The seeded doctor logged in, as the app's start and login screen leave him. */
    public static void logIn() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication());
        Reply login = new Reply();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", login);
        // await blocks until the login has replied; on failure the assertion reports the reason
        // the reply carries.
        assertTrue(login.await().reason, login.success);
    }

    @Before
    public void logInWithANewOrder() {
        logIn();
        // State -1 is the value the tests compare against: a blocked submit or a saved draft
        // leaves it as it is, while an accepted submit turns it into 0.
        api.server.state.table("orders").add(new JsonParser().parse("{orderid:'8001', doctorid:'1001', expertid:'1002',"
                + " state:-1, provideType:'normal', orderType:'COMMON', price:300, createtime:1,"
                + " orderService:{deptId:21, expertList:[{doctorid:'1002'}]}}").getAsJsonObject());
    }

    /** Runs the main looper, the clock standing, until done (about 10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        // Every wait in these tests goes through here, so the time limit for slow loads is set in
        // this one place.
        UserScreens.until(done, 0, 10000);
    }

    /**
     * Holds the screen opened last, so a test can drive its lifecycle, as the draft test does with
     * pause and stop; open and the quick-form test overwrite it.
     */
    private ActivityController<? extends HHCreateAct> controller;

    /** The alert on the screen, if one is. */
    public static AlertDialog alert() {
        // Walks every shown dialog without breaking, so when several are still showing the last
        // one wins; null when none is showing.
        AlertDialog shown = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) shown = (AlertDialog) dialog;
        }
        return shown;
    }

    HHCreateAct openNewOrder() {
        // Only orderId and the expert's name are set; that name is what the first test then
        // expects to find in the list.
        HHCheckExpertModel check = new HHCheckExpertModel();
        check.orderId = "8001";
        check.expert = new HHDoctorInfo();
        check.expert.name = "陈静";
        return open(new Intent(RuntimeEnvironment.getApplication(), HHCreateAct.class).putExtra("select_expert", check));
    }

    private HHCreateAct open(Intent intent) {
        // setup() takes the screen through create, start and resume. The rows load after that, so
        // the wait for an adapter keeps tests from searching an empty list.
        controller = Robolectric.buildActivity(HHCreateAct.class, intent).setup();
        HHCreateAct form = controller.get();
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.recycler)).getAdapter() != null);
        return form;
    }

    /** The field whose hint is the given text. */
    public static EditText field(View root, String hint) {
        // Matches on the hint, not the text, and only on shown views; String.valueOf turns a null
        // hint into a string instead of throwing. The first match in depth-first order is
        // returned.
        View found = find(root, v -> v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint())));
        assertNotNull("no field " + hint, found);
        return (EditText) found;
    }

    public static View text(View root, String text) {
        // Needs an exact, whole-text match on a shown TextView; since Button and EditText extend
        // TextView, a label, a button or a field's content can all be found.
        View found = find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
        assertNotNull("no view " + text, found);
        return found;
    }

    /** Taps the shown text, or the row holding it. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** Clicks and lets the click's follow-ups run (ButterKnife takes clicks again after a posted task). */
    public static void click(View view) {
        view.performClick();
        // Idling the main looper runs the tasks the click posted, so their effects are visible
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Match {
        boolean is(View view);
    }

    /** Whether the screen shows a visible text that is exactly the one given. */
    public static boolean shows(Activity screen, String text) {
        // Searches from the decor view of the screen's own window, so dialogs, which have their
        // own windows, are not seen.
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString())) != null;
    }

    /**
     * Depth-first and pre-order: a group that matches is returned before its children are tried,
     * and the first match wins; null when nothing matches.
     */
    public static View find(View view, Match match) {
        if (match.is(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void fillPatient(View root) {
        field(root, "患者姓名").setText("赵敏");
        field(root, "年龄").setText("46");
        // The sex is chosen by clicking its label view directly rather than through tap; the later
        // assertion on patientsex shows that this click is taken.
        text(root, "女").performClick();
        field(root, "请描述您希望专家解决的问题").setText("请协助明确诊断");
    }

    private JsonObject order() {
        // Reads the order from the server's table on every call, so waits that poll it see each
        // change as it lands.
        return api.server.state.find("orders", "orderid", "8001");
    }

    @Test
    public void aNewOrderIsFilledFromItsTemplateSubmittedAndPaid() {
        HHCreateAct form = openNewOrder();
        RecyclerView list = form.findViewById(R.id.recycler);
        text(list, "陈静");
        text(list, "既往史");
        fillPatient(list);
        field(list, "请描述患者的症状、发病经过").setText("胸闷两周");
        ((View) text(list, "否").getParent()).performClick();
        shadowOf(form).clickMenuItem(R.id.action_submit);
        // The submit is asynchronous; the order's state turns 0 on the server once it has been
        // accepted.
        waitFor(() -> order().get("state").getAsInt() == 0);

        JsonObject patient = order().getAsJsonObject("patient");
        assertEquals("赵敏", patient.get("patientname").getAsString());
        assertEquals("女", patient.get("patientsex").getAsString());
        assertEquals("请协助明确诊断", order().get("objective").getAsString());
        String components = order().get("orderComponent").toString();
        assertTrue(components, components.contains("胸闷两周"));
        // orderComponent holds JSON inside a JSON string, so in toString its quotes appear escaped
        // as backslash-quote.
        assertTrue(components, components.contains("\\\"value\\\":\\\"no\\\""));
        // Payment is started only after the submit has answered, so the test waits for it instead
        // of reading it at once.
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(HHPayAct.class.getName(), pay.getComponent().getClassName());
        assertEquals("8001", pay.getStringExtra("orderId"));
    }

    @Test
    public void aRequiredComponentLeftEmptyBlocksTheSubmit() {
        HHCreateAct form = openNewOrder();
        RecyclerView list = form.findViewById(R.id.recycler);
        // Everything except the symptom field is filled in, so the toast for that field is the one
        // expected.
        fillPatient(list);
        ((View) text(list, "否").getParent()).performClick();
        shadowOf(form).clickMenuItem(R.id.action_submit);
        // The test idles only once instead of waiting, so the toast must come from main-thread
        // tasks that the submit posts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请填写现病史", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, order().get("state").getAsInt());
        assertNull(shadowOf(form).peekNextStartedActivityForResult());
    }

    @Test
    public void aSavedDraftIsResumedFromThePhone() {
        HHCreateAct form = openNewOrder();
        fillPatient(form.findViewById(R.id.recycler));
        shadowOf(form).clickMenuItem(R.id.action_save);
        // The save counts as done when its toast appears; the server then holds the patient but
        // keeps state -1.
        waitFor(() -> "草稿已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, order().get("state").getAsInt());
        assertEquals("赵敏", order().getAsJsonObject("patient").get("patientname").getAsString());
        // The name is changed after the server save, so a resumed 赵敏敏 shows that the phone's copy
        // wins over the server's.
        field(form.findViewById(R.id.recycler), "患者姓名").setText("赵敏敏");
        // The draft file is written only after pause and stop, which is why the wait below comes
        // after them.
        controller.pause().stop();
        // the store writes off the main thread: wait until the draft's file is written whole
        waitFor(() -> new java.io.File(form.getFilesDir(), "local_store/create_temp.json").length() > 0
                && ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);

        // checkTemp finds the local draft and offers it in an alert; the positive button accepts
        // it.
        DraftCache.checkTemp(form);
        waitFor(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent resume = shadowOf(form).getNextStartedActivity();
        // Other activities may be started first, so started intents are skipped until one targets
        // HHCreateAct.
        while (!HHCreateAct.class.getName().equals(resume.getComponent().getClassName())) {
            resume = shadowOf(form).getNextStartedActivity();
        }
        // open replaces controller with the resumed screen.
        HHCreateAct resumed = open(resume);
        RecyclerView list = resumed.findViewById(R.id.recycler);
        assertEquals("赵敏敏", field(list, "患者姓名").getText().toString());
        // The age comes back unchanged too, so fields not edited after the save also survive.
        assertEquals("46", field(list, "年龄").getText().toString());
    }

    @Test
    public void theQuickFormSubmitsOnlyOnceTheDoctorConfirmsThePatientTheServerFound() {
        HHCheckExpertModel check = new HHCheckExpertModel();
        check.orderId = "8001";
        // The quick form is built here because openNewOrder only builds HHCreateAct. The
        // controller field's type shows that HHQuickCreateAct extends HHCreateAct.
        controller = Robolectric.buildActivity(HHQuickCreateAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HHQuickCreateAct.class).putExtra("select_expert", check)).setup();
        HHCreateAct form = controller.get();
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.recycler)).getAdapter() != null);
        RecyclerView list = form.findViewById(R.id.recycler);
        // The quick form asks for a record number instead of the patient's details; the
        // confirmation alert then names the patient the server found for it.
        field(list, "请输入患者病历号").setText("ZY10001");
        field(list, "请描述您希望专家解决的问题").setText("请协助明确诊断");
        field(list, "请描述患者的症状、发病经过").setText("胸闷两周");
        ((View) text(list, "否").getParent()).performClick();
        shadowOf(form).clickMenuItem(R.id.action_submit);
        // Ends on an alert or on a toast, so a failure toast stops the wait early and the
        // null-toast assertion reports it.
        waitFor(() -> alert() != null || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The order stays in state -1 while the alert is open; only the positive button submits
        // it.
        assertEquals("请确认患者信息：周丽，52岁，女", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        assertEquals(-1, order().get("state").getAsInt());

        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> order().get("state").getAsInt() == 0);
        // The record number entered is stored on the patient as patientCode.
        assertEquals("ZY10001", order().getAsJsonObject("patient").get("patientCode").getAsString());
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        assertEquals(HHPayAct.class.getName(), shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aDraftIsDeletedOnceTheDoctorConfirms() {
        HHCreateAct form = openNewOrder();
        // Delete asks first; only the positive button removes the order from the server and
        // finishes the screen.
        shadowOf(form).clickMenuItem(R.id.action_del);
        waitFor(() -> alert() != null);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> api.server.state.find("orders", "orderid", "8001") == null);
        waitFor(form::isFinishing);
    }
}
