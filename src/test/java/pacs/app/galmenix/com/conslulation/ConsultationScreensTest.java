/*
 * Exercises the consultation screens under Robolectric, with AppStart.asDoctor run before each
 * test. Screens are built either with open or from the next started intent. Views are found by
 * their shown text through find and row, and tap climbs to a clickable ancestor and then runs the
 * main looper. Results are checked on screen and also on the server, by reloading the order
 * through DetailMenuRulesTest.order. AppStart.until waits wherever a load or a write finishes
 * later.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.picker.ImagePicker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.inner.HHInnderDetailAct;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.seach.HHSearchConsultationAct;
import pacs.app.galmenix.com.conslulation.shuzhong.ShuzhongDetaiAct;
import pacs.app.galmenix.com.conslulation.video.HHConsVideoDetailAct;
import pacs.app.galmenix.com.conslulation.visit.HHVisitDetailAct;
import pacs.app.galmenix.com.dicom.AppStart;
import pacs.app.galmenix.com.main.HHMainAct;
import pacs.app.galmenix.com.message.widget.HHMessageKeyboard;

/**
 * The consultations area through its screens, as a doctor uses them: the tab's list and search,
 * the detail's bottom menu, a reply from the keyboard, the variant screens the router picks by
 * provide type and the inner-referral detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp")
public class ConsultationScreensTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void start() {
        // Runs before each test; tests that act as the expert switch accounts afterwards with
        // OrderListRulesTest.login.
        AppStart.asDoctor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theTabListsTheOrdersSearchFiltersThemAndARowOpensItsScreen() {
        // The test moves the pager to page 1 and looks for the HHConsulationFragment among the
        // support fragments. If none has a view, tab stays null and assertNotNull fails.
        HHMainAct main = Robolectric.buildActivity(HHMainAct.class).setup().get();
        ((ViewPager) main.findViewById(R.id.hh_viewpager)).setCurrentItem(1);
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HHConsulationFragment) tab = fragment.getView();
        }
        assertNotNull(tab);
        // page is an effectively final copy of tab so the lambdas below can capture it; tab itself
        // is assigned inside the loop.
        View page = tab;
        // The list loads asynchronously, so statuses are read only after a known row has appeared.
        AppStart.until(() -> row(page, "张伟") != null);
        assertEquals("待专家接受", text(row(tab, "韩梅梅"), R.id.cons_list_status));
        assertEquals("待付款", text(row(tab, "李雷"), R.id.cons_list_status));
        assertEquals("待补充资料", text(row(tab, "张伟"), R.id.cons_list_status));
        // an order submitted since the list loaded shows after a pull
        api.server.state.table("orders").add(new JsonParser().parse("{orderid:'8003', doctorid:'1001', expertid:'1002',"
                + " state:0, ispay:1, orderType:'COMMON', provideType:'normal', createtime:1, patient:{patientname:'蒋欣'}}")
                .getAsJsonObject());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tab.findViewById(R.id.swipeLayout), "mListener"))
                .onRefresh();
        // The refresh is started by calling the SwipeRefreshLayout's private mListener through
        // reflection, as a pull would, and the new order's row appears once the reload returns.
        AppStart.until(() -> row(page, "蒋欣") != null);

        // Each row opens the screen for its order: a normal order opens the generic detail with an
        // orderId extra, and the video order opens HHConsVideoDetailAct.
        tap(row(tab, "韩梅梅"));
        Intent detail = next();
        assertEquals(HHConsulationDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("20240601002", detail.getStringExtra("orderId"));
        tap(row(tab, "赵强"));
        assertEquals(HHConsVideoDetailAct.class.getName(), next().getComponent().getClassName());

        // Search opens as its own activity from the next started intent. After the
        // single-character query, idle runs the looper, and exactly one row matches, with the same
        // status as on the tab.
        tap(tab.findViewById(R.id.search));
        HHSearchConsultationAct search = Robolectric.buildActivity(HHSearchConsultationAct.class, next()).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("韩");
        idle();
        RecyclerView found = search.findViewById(R.id.recycler);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("待专家接受", text(row(found, "韩梅梅"), R.id.cons_list_status));
    }

    @Test
    public void theDetailShowsTheOrderAndItsMenuCancelsIt() {
        // The detail loads asynchronously; the header line with the patient's name, age, sex and
        // phone shows once it has arrived.
        HHConsulationDetailAct detail = open(HHConsulationDetailAct.class, "20240601002");
        AppStart.until(() -> find(detail.getWindow().getDecorView(), "韩梅梅，38岁，女，13900000000") != null);
        View screen = detail.getWindow().getDecorView();
        assertNotNull(find(screen, "病史: 体检发现肺部结节两周。"));
        assertNotNull(find(screen, "重新提交"));
        assertNotNull(find(screen, "编辑"));

        // Tapping the menu's cancel item opens a choice list whose entry has the same text, so
        // find with nth 2 picks the list entry rather than the menu item.
        tap(find(screen, "取消会诊"));
        // the choice list: change the expert, cancel, think again
        View cancel = find(screen, "取消会诊", 2);
        // The entry is clicked through its AdapterView with its position and id, as a touch on a
        // list item is delivered.
        AdapterView<?> choices = (AdapterView<?>) cancel.getParent();
        int position = choices.getPositionForView(cancel);
        choices.performItemClick(cancel, position, choices.getItemIdAtPosition(position));
        // Choosing cancel finishes the screen, and the order reloaded from the server then has the
        // GIVEUP state.
        AppStart.until(detail::isFinishing);
        assertEquals(HHConsulationState.GIVEUP.getCode(), DetailMenuRulesTest.order("002").state);
    }

    @Test
    public void aTextTypedInTheKeyboardShowsAtOnceAndJoinsTheThread() {
        // the expert asked for more on this order: the asking doctor answers from the keyboard
        HHConsulationDetailAct detail = open(HHConsulationDetailAct.class, "20240601003");
        View screen = detail.getWindow().getDecorView();
        // The keyboard is used only after the expert's question has shown, which means the detail
        // has loaded.
        AppStart.until(() -> find(screen, "请补充近期的头颅CT检查结果。") != null);
        ((EditText) detail.findViewById(R.id.et_chat)).setText("头颅CT未见异常");
        // idle runs the looper after the text change and before the send tap.
        idle();
        tap(detail.findViewById(R.id.btn_send));
        // The bubble is on screen right after the tap, before the server answers, and the input
        // box is emptied.
        assertNotNull(find(screen, "头颅CT未见异常"));
        assertEquals("", ((EditText) detail.findViewById(R.id.et_chat)).getText().toString());

        // The reply moves order 003 to ACCEPTED on the server; waiting for that state means the
        // thread read next already ends with the reply.
        AppStart.until(() -> DetailMenuRulesTest.order("003").state == HHConsulationState.ACCEPTED.getCode());
        HHConsulationModel order = DetailMenuRulesTest.order("003");
        HHOrderAskModel last = order.orderaskList.get(order.orderaskList.size() - 1);
        assertEquals("头颅CT未见异常", last.comments);
    }

    @Test
    public void picturesAndARecordingAreUploadedThenSentAsReplies() throws Exception {
        // A small real PNG is written to the cache dir so the upload has an actual file to read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ct.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HHConsulationDetailAct detail = open(HHConsulationDetailAct.class, "20240601003");
        // The multimedia button is only shown once the detail has loaded.
        AppStart.until(() -> detail.findViewById(R.id.btn_multimedia).isShown());
        tap(detail.findViewById(R.id.btn_multimedia));
        // Tapping the picture icon starts a GET_CONTENT activity for result; the test answers it
        // with ImagePicker.result carrying the file's path.
        tap(detail.findViewById(R.id.icon));
        // the picker (a device) hands back the chosen picture
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, ImagePicker.result(photo.getPath()));
        // The test waits for a third thread entry; index 2, that entry, is the picture reply and
        // holds one image.
        AppStart.until(() -> DetailMenuRulesTest.order("003").orderaskList.size() == 3);
        HHOrderAskModel pictures = DetailMenuRulesTest.order("003").orderaskList.get(2);
        assertEquals(1, pictures.caseImageList.size());
        assertTrue(pictures.haveImage());

        // the supplement is in: a new visit asks on, with a recording
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ask.aac");
        // The recording's bytes are arbitrary; the test only checks that a voice reply is stored.
        Files.write(voice.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // A fresh screen on the same order takes the recording through the keyboard's
        // voiceListener.onFinish, as a finished recording would. It lands at index 3 with the DAsk
        // status.
        HHConsulationDetailAct again = open(HHConsulationDetailAct.class, "20240601003");
        AppStart.until(() -> again.findViewById(R.id.btn_multimedia).isShown());
        ((HHMessageKeyboard) again.findViewById(R.id.keyboard_bar)).voiceListener.onFinish(voice.getPath());
        AppStart.until(() -> DetailMenuRulesTest.order("003").orderaskList.size() == 4);
        HHOrderAskModel recording = DetailMenuRulesTest.order("003").orderaskList.get(3);
        assertTrue(recording.haveVoice());
        assertEquals(HHReplyType.DAsk.getStatus(), recording.status);
    }

    @Test
    public void eachProvideTypeHasItsScreenAndTheExpertAcceptsASlideOrder() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // forward2Detail picks the screen from the provide type: feidao gives HHVisitDetailAct and
        // normal gives the generic detail. The boolean is false in every call here.
        ConsultationRouter.forward2Detail(app, "20240601006", "feidao", false);
        assertEquals(HHVisitDetailAct.class.getName(), next().getComponent().getClassName());
        ConsultationRouter.forward2Detail(app, "20240601009", "normal", false);
        assertEquals(HHConsulationDetailAct.class.getName(), next().getComponent().getClassName());

        // The slide order is accepted by the expert, so the account is switched before
        // ShuzhongDetaiAct is built from the started intent.
        OrderListRulesTest.login("13800000002");
        ConsultationRouter.forward2Detail(app, "20240601007", "shuzhong_bingli", false);
        ShuzhongDetaiAct slides = Robolectric.buildActivity(ShuzhongDetaiAct.class, next()).setup().get();
        View screen = slides.getWindow().getDecorView();
        AppStart.until(() -> find(screen, "接受") != null);
        assertNotNull(find(screen, "拒绝"));
        // Accept shows a loading pop-up first and then the alert, so the wait checks the latest
        // dialog for the alert's text rather than just for a dialog.
        tap(find(screen, "接受"));
        // the alert follows the loading pop-up
        AppStart.until(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已接受，请等待医生寄送病理切片") != null);
        // The accept is stored on the server as the ACCEPTED state.
        assertEquals(HHConsulationState.ACCEPTED.getCode(), DetailMenuRulesTest.order("007").state);
    }

    @Test
    public void bothDoctorsOfAnInnerReferralTalkInItsThreadUntilItIsFinished() {
        // the order goes to a colleague of the same hospital: an inner referral
        JsonObject record = api.server.state.find("orders", "orderid", "20240601002");
        // Pointing expertid and the service's expert list at doctor 1003 turns order 002 into an
        // inner referral, which opens in HHInnderDetailAct.
        record.addProperty("expertid", "1003");
        record.getAsJsonObject("orderService").add("expertList", new JsonParser().parse("[{\"doctorid\": \"1003\"}]"));
        HHInnderDetailAct detail = open(HHInnderDetailAct.class, "20240601002");
        View screen = detail.getWindow().getDecorView();
        AppStart.until(() -> find(screen, "韩梅梅，38岁，女，13900000000") != null);
        ((EditText) detail.findViewById(R.id.et_chat)).setText("请刘医生看看");
        idle();
        tap(detail.findViewById(R.id.btn_send));
        // The typed text is stored as the thread's first entry, with the Discuss status.
        AppStart.until(() -> DetailMenuRulesTest.order("002").orderaskList.size() == 1);
        HHOrderAskModel sent = DetailMenuRulesTest.order("002").orderaskList.get(0);
        assertEquals("请刘医生看看", sent.comments);
        assertEquals(HHReplyType.Discuss.getStatus(), sent.status);

        // The finish action comes from the options menu. idle shows its confirm dialog, and the
        // positive button finishes the order and closes the screen.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_inner_finish));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.until(detail::isFinishing);
        assertEquals(HHConsulationState.FINISHED.getCode(), DetailMenuRulesTest.order("002").state);
    }

    /**
     * Builds the screen with only an orderId extra and runs it through setup, so it is created,
     * started and resumed before it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", orderId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each call takes the application's next started intent off the queue, and it fails at once
     * when no activity was started.
     */
    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A tap on the view or the nearest one around it that takes taps, then the looper runs. */
    private static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        // performClick is asserted because false means no listener ran; idle then lets posted work
        // finish before the caller checks.
        assertTrue(target.performClick());
        idle();
    }

    private static void idle() {
        // Runs every task due on the paused main looper, so work posted by a tap or a text change
        // happens before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that shows this patient. */
    private static View row(View root, String patient) {
        // Returns null while the patient's text isn't shown, which lets until poll on it.
        // Otherwise it climbs to the RecyclerView's direct child, the row itself.
        View name = find(root, patient);
        if (name == null) return null;
        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static String text(View row, int id) {
        // Throws if the row has no TextView with that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View find(View root, String text) {
        return find(root, text, 1);
    }

    /** The nth shown text view with exactly this text. */
    private static View find(View root, String text, int nth) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, text, found);
        // nth counts from 1, in depth-first order; with fewer matches the result is null.
        return found.size() >= nth ? found.get(nth - 1) : null;
    }

    private static void collect(View view, String text, java.util.List<View> found) {
        // A view that isn't VISIBLE skips its whole subtree, and only text that equals the whole
        // string matches.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }
}
