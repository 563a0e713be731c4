/*
 * Drives an order's sub-screens under Robolectric against the stub API server. Each test opens one
 * screen with the order id extra and first submits it empty, expecting the refusal toast. It then
 * fills the screen in, submits, waits for the screen to finish and reads what the stub's state
 * tables stored. The find, tap, field and wait helpers come from CreateFormTest, and every test
 * starts logged in through its logIn. The gene test adds its own draft order row before opening
 * the create form, so that form has that order to read.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.shows;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.field;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.click;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.find;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.tap;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.GeneInfoBinding;
import pacs.app.galmenix.com.conslulation.create.CreateFormTest;
import pacs.app.galmenix.com.conslulation.create.HHCreateAct;
import pacs.app.galmenix.com.conslulation.create.viewModel.HHGeneViewModel;
import pacs.app.galmenix.com.conslulation.mdt.HHDiscussAct;
import pacs.app.galmenix.com.conslulation.meter.BridgeWebClient;
import pacs.app.galmenix.com.conslulation.meter.HHEditMeterAct;
import pacs.app.galmenix.com.conslulation.meter.HHMeterBrowserAct;
import pacs.app.galmenix.com.conslulation.model.HHPatientModel;
import pacs.app.galmenix.com.conslulation.reply.HHAddDicomAct;
import pacs.app.galmenix.com.conslulation.reply.feedback.HHOrderFeedbackAct;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.user.UserScreens;
import pacs.app.galmenix.com.conslulation.service.HHReceiptAct;

/**
 * An order's sub-screens: rating a replied order (stars, that star count's tags), asking
 * for an invoice, adding DICOM to an order, the feedback on a replied order, the MDT discussion
 * of an order, and the meters (web forms) the create form edits and the detail shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h4000dp")
public class OrderSubScreensTest {
    /**
     * JUnit builds a new test object for each test, so each test gets its own rule and server; the
     * assertions read that server's state.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void logIn() {
        CreateFormTest.logIn();
    }

    /**
     * Passes the order id under the "orderId" extra. setup() runs the activity through create,
     * start and resume, so its views exist when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, String orderId) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("orderId", orderId)).setup().get();
    }

    /**
     * Returns the stub's row list for a table. Tests read get(0) to get the first row a submit
     * added.
     */
    private List<JsonObject> stored(String table) {
        return api.server.state.table(table);
    }

    @Test
    public void aRepliedOrderIsRatedWithItsStarsTags() {
        HHEvaluationAct rating = open(HHEvaluationAct.class, "20240601004");
        // the binding sets the button's listener on a frame
        UserScreens.until(rating.findViewById(R.id.hh_evaluation_submit)::hasOnClickListeners);
        // Submitting before any star is set must be refused with the rating prompt, and the screen
        // must stay open.
        click(rating.findViewById(R.id.hh_evaluation_submit));
        assertEquals("请先选择评分", ShadowToast.getTextOfLatestToast());

        MaterialRatingBar stars = rating.findViewById(R.id.rating);
        // Setting 4 before 5 makes every retry a real rating change, so each pass triggers the
        // rating listener again until the five-star tags have loaded and show.
        waitFor(() -> {
            stars.setRating(4);
            stars.setRating(5);
            return shows(rating, "专业权威");
        });
        // Tags are picked by their visible text; only this one tag is selected.
        tap(rating.getWindow().getDecorView(), "专业权威");
        click(rating.findViewById(R.id.hh_evaluation_submit));
        waitFor(rating::isFinishing);

        // isGood carries the star count and role is 1. tagIdList is a JSON array of just the
        // picked tag's id, looked up by name in eva_tags; an id of 7, for example, must store
        // "[7]".
        JsonObject given = stored("evaluations").get(0);
        assertEquals(5, given.get("isGood").getAsInt());
        assertEquals(1, given.get("role").getAsInt());
        JsonObject tag = api.server.state.find("eva_tags", "name", "专业权威");
        assertEquals("[" + tag.get("id") + "]", given.get("tagIdList").toString());
        // The stars also go back to the caller as a float "star" result extra; the default of 0
        // would fail here.
        assertEquals(5f, shadowOf(rating).getResultIntent().getFloatExtra("star", 0), 0);
    }

    @Test
    public void aPaidOrdersInvoiceNeedsAnAddressAndFallsBackToThePatient() {
        // The patient extra supplies the invoice's name and phone, because the form's own fields
        // for them are left empty.
        HHPatientModel patient = new HHPatientModel();
        patient.patientname = "吴敏";
        patient.patientphone = "13900000000";
        HHReceiptAct form = Robolectric.buildActivity(HHReceiptAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HHReceiptAct.class).putExtra("orderId", "20240601008").putExtra("patient", patient)).setup().get();
        // An empty address is refused with a toast before anything is sent.
        tap(form.getWindow().getDecorView(), "提交");
        assertEquals("请填写邮寄地址", ShadowToast.getTextOfLatestToast());

        field(form.getWindow().getDecorView(), "邮寄地址").setText("东城区和平路1号");
        tap(form.getWindow().getDecorView(), "提交");
        waitFor(form::isFinishing);
        // The stored invoice takes username and phonenum from the patient extra, and address from
        // the typed field.
        JsonObject invoice = stored("invoices").get(0);
        assertEquals("吴敏", invoice.get("username").getAsString());
        assertEquals("13900000000", invoice.get("phonenum").getAsString());
        assertEquals("东城区和平路1号", invoice.get("address").getAsString());
    }

    @Test
    public void dicomIsAddedOnceAnUploadWayIsChosen() {
        HHAddDicomAct add = open(HHAddDicomAct.class, "20240601001");
        // Pressing add before an upload way is chosen only shows a toast.
        click(add.findViewById(R.id.add_dicom));
        assertEquals("请选择影像的上传方式", ShadowToast.getTextOfLatestToast());

        tap(add.getWindow().getDecorView(), "自行上传DICOM影像");
        click(add.findViewById(R.id.add_dicom));
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The order's orderaskList is turned into a string and searched for the new entry. The
        // string is also the failure message, so a failure prints the whole thread.
        String thread = apistub.OrderApi.order(api.server.state, "20240601001").get("orderaskList").toString();
        assertTrue(thread, thread.contains("dicom"));
    }

    @Test
    public void theMdtDiscussionShowsItsTalk() {
        HHDiscussAct talk = open(HHDiscussAct.class, "20240601008");
        // The discussion text comes from the stub's data for that order, so the test only waits
        // for it to appear.
        waitFor(() -> shows(talk, "影像提示占位，建议先做增强MRI。"));
    }

    @Test
    public void aRepliedOrdersFeedbackNeedsTextAndJoinsTheThread() {
        HHOrderFeedbackAct feedback = open(HHOrderFeedbackAct.class, "20240601004");
        // The send action sits in the options menu, so it is pressed through the shadow's
        // clickMenuItem. With neither text nor image it must only toast.
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        assertEquals("请填写反馈内容或添加图片", ShadowToast.getTextOfLatestToast());

        field(feedback.getWindow().getDecorView(), "请描述患者的治疗结果").setText("术后恢复良好");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        waitFor(feedback::isFinishing);
        assertEquals("反馈已发送", ShadowToast.getTextOfLatestToast());
        // The sent feedback is appended to the order's thread, which is where it is looked for.
        String thread = apistub.OrderApi.order(api.server.state, "20240601004").get("orderaskList").toString();
        assertTrue(thread, thread.contains("术后恢复良好"));
    }

    @Test
    public void theGeneFormsSampleAndMeterReadBackAsPickedAndTheBrowserHasATabPerMeter() {
        // A draft row (state -1, provideType gene_test) is added for order 8002. The create form
        // opened with a check carrying that id therefore shows the gene section and the meter row.
        stored("orders").add(new JsonParser().parse("{orderid:'8002', doctorid:'1001', expertid:'E1007', state:-1,"
                + " provideType:'gene_test', orderType:'COMMON', price:2000, createtime:1}").getAsJsonObject());
        // The check goes in under the "select_expert" extra. An empty doctor info is enough here.
        HHCheckExpertModel check = new HHCheckExpertModel();
        check.orderId = "8002";
        check.expert = new HHDoctorInfo();
        HHCreateAct form = Robolectric.buildActivity(HHCreateAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HHCreateAct.class).putExtra("select_expert", check)).setup().get();
        waitFor(() -> shows(form, "点击填写量表"));
        // the sample type picked by its radio reads back in the detail under the radio's name
        tap(form.getWindow().getDecorView(), "石蜡包埋块");
        // The gene view model is read through the data binding of the gene container's first
        // child. getGeneInfoDes on its JSON must put the picked sample type first, followed by a
        // comma.
        HHGeneViewModel sample = ((GeneInfoBinding) DataBindingUtil.getBinding(
                ((ViewGroup) form.findViewById(R.id.gene)).getChildAt(0))).getViewModel();
        assertTrue(HHGeneViewModel.getGeneInfoDes(sample.getJsonStr()).startsWith("石蜡包埋块,"));
        tap(form.getWindow().getDecorView(), "点击填写量表");
        // Robolectric does not launch started activities, so the captured intent is built into the
        // edit screen by hand. The same is done again for the second opening.
        HHEditMeterAct edit = Robolectric.buildActivity(HHEditMeterAct.class, shadowOf(form).getNextStartedActivity()).setup().get();
        String url = api.server.baseUrl() + "/files/meter_consent.html";
        WebView page = edit.findViewById(R.id.webView);
        // The page is the stub's consent form, loaded with a query string after its address.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(url + "?"));
        // the page's button: HHBridge.send('saveCallback', '同意', null)
        ((BridgeWebClient) shadowOf(page).getJavascriptInterface("HHBridge")).send("saveCallback", "同意", null);
        // Idling the main looper runs the posted save, which finishes the edit screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());

        // the row opens the meter again with what was saved, and the loaded page is filled with it
        tap(form.getWindow().getDecorView(), "点击填写量表");
        HHEditMeterAct again = Robolectric.buildActivity(HHEditMeterAct.class, shadowOf(form).getNextStartedActivity()).setup().get();
        WebView filled = again.findViewById(R.id.webView);
        // A progress of 100 marks the page as loaded. That is when the screen pushes the saved
        // value in through a javascript: URL, as a JSON-quoted argument to fillData.
        shadowOf(filled).getWebChromeClient().onProgressChanged(filled, 100);
        assertEquals("javascript:window.fillData&&window.fillData(\"同意\")", shadowOf(filled).getLastLoadedUrl());

        // Builds two meters that share one page address but have different titles. The browser
        // gets one tab per meter, and the index extra of 1 selects the second.
        ArrayList<HHCaseImageModel> meters = new ArrayList<>();
        for (String name : new String[]{"知情同意书", "疼痛评分"}) {
            HHCaseImageModel meter = new HHCaseImageModel();
            meter.imageurl = url;
            meter.imagedesc = name;
            meters.add(meter);
        }
        HHMeterBrowserAct browser = Robolectric.buildActivity(HHMeterBrowserAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HHMeterBrowserAct.class).putExtra("meters", meters).putExtra("index", 1)).setup().get();
        assertTrue(shows(browser, "知情同意书"));
        assertTrue(shows(browser, "疼痛评分"));
        // The pager must start at the passed index 1, not at 0.
        assertEquals(1, ((android.support.v4.view.ViewPager) browser.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
