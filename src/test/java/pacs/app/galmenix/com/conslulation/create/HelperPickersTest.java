/*
 * Opens each helper screen of the create form on its own with a built intent: the gene and immuno
 * pickers and the upload image list. It acts on them through CreateFormTest's static helpers, then
 * checks the totals shown and what comes back in the result intent or over EventBus. The last two
 * tests open HHCreateAct on an immuno order added to the server. They feed a picker's result back
 * with receiveResult, so no real picker runs, and check which row the stains land in.
 */
package pacs.app.galmenix.com.conslulation.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.shows;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.click;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.find;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.tap;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import apistub.ApiServerRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.conslulation.gene.HHGeneListAct;
import pacs.app.galmenix.com.conslulation.immuno.HHImmunoListAct;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;

/**
 * The create form's helpers: the gene tests and the immuno stains the doctor ticks are
 * totalled on the screen and handed back to the form; the upload list of a component's media
 * deletes the ones selected from the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h4000dp")
public class HelperPickersTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void logIn() {
        // Logs in before each test in the same way as the create form tests.
        CreateFormTest.logIn();
    }

    @Test
    public void genePicksAreTotalledAndHandedBack() {
        HHGeneListAct picker = Robolectric.buildActivity(HHGeneListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), HHGeneListAct.class).putExtra("orderId", "20240601001")).setup().get();
        // The list loads from the server, so the wait is for the first test's name to appear.
        waitFor(() -> shows(picker, "EGFR基因突变检测"));
        View list = picker.findViewById(R.id.recycler);
        tap(list, "EGFR基因突变检测");
        tap(list, "BRCA1/2胚系突变检测");
        // The total follows the ticks: both tests give 5000.00 and unticking EGFR leaves 3200.00,
        // so EGFR accounts for 1800.00 of it.
        assertEquals("￥5000.00", ((TextView) picker.findViewById(R.id.price)).getText().toString());
        tap(list, "EGFR基因突变检测");
        assertEquals("￥3200.00", ((TextView) picker.findViewById(R.id.price)).getText().toString());

        // Finishing sets RESULT_OK and puts the ticked tests in the data extra as a serialized
        // list; only one remains after the untick.
        click(picker.findViewById(R.id.finish));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<?> picked = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals(1, picked.size());
    }

    @Test
    public void immunoPicksAreCountedPricedAndHandedBack() {
        HHImmunoListAct picker = Robolectric.buildActivity(HHImmunoListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), HHImmunoListAct.class)).setup().get();
        waitFor(() -> shows(picker, "ALK"));
        tap(picker.getWindow().getDecorView(), "ALK");
        tap(picker.getWindow().getDecorView(), "HER2");
        // The total shown for the two stains picked.
        assertEquals(true, shows(picker, "270"));

        click(picker.findViewById(R.id.finish));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The immuno picker hands back a map rather than a list; alkPicked below builds the same
        // shape, keyed by id.
        Map<?, ?> picked = (Map<?, ?>) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals(2, picked.size());
    }

    /** What the create form hears from the upload list. */
    public static class FormSide {
        /**
         * Events are appended in the order they arrive, so heard.get(0) is the first event posted.
         */
        public final List<HHCreateEventData> heard = new ArrayList<>();

        /**
         * EventBus calls this for every HHCreateEventData posted while the object is registered;
         * with no thread mode given, it runs on the posting thread.
         */
        @Subscribe
        public void handleEvent(HHCreateEventData event) {
            heard.add(event);
        }
    }

    @Test
    public void theUploadListDeletesTheSelectedMediaFromTheForm() {
        ArrayList<HHCaseImageModel> images = new ArrayList<>();
        for (String path : new String[]{"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"}) {
            HHCaseImageModel image = new HHCaseImageModel();
            image.imageurl = path;
            images.add(image);
        }
        HHUploadImageListAct list = Robolectric.buildActivity(HHUploadImageListAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HHUploadImageListAct.class).putExtra("hh_images_browser", images).putExtra("hh_title", "检查资料")).setup().get();
        assertEquals("检查资料", list.getTitle().toString());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // Edit mode is switched on before deleting; with nothing selected, delete only raises a
        // toast.
        shadowOf(list).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).clickMenuItem(R.id.action_del);
        assertEquals("请选择要删除的图片", ShadowToast.getTextOfLatestToast());

        FormSide form = new FormSide();
        // The subscriber is registered only around the delete and unregistered in finally, so a
        // failing step can't leave it on the default bus for later tests.
        EventBus.getDefault().register(form);
        try {
            shadowOf(list).clickMenuItem(R.id.action_select_all);
            shadowOf(list).clickMenuItem(R.id.action_del);
            shadowOf(Looper.getMainLooper()).idle();
            // Delete asks through an alert; its positive button posts delMedia with the selected
            // paths and finishes the list.
            CreateFormTest.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(form);
        }
        assertEquals(HHCreateEventType.delMedia, form.heard.get(0).type);
        // Both paths arrive in the order they were listed in the intent.
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"), form.heard.get(0).stringList);
        assertTrue(list.isFinishing());
    }

    @Test
    public void anImageTappedAfterADeleteOpensInTheBrowserAsItself() {
        ArrayList<HHCaseImageModel> images = new ArrayList<>();
        for (String path : new String[]{"/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg"}) {
            HHCaseImageModel image = new HHCaseImageModel();
            image.imageurl = path;
            images.add(image);
        }
        HHUploadImageListAct list = Robolectric.buildActivity(HHUploadImageListAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HHUploadImageListAct.class).putExtra("hh_images_browser", images).putExtra("hh_title", "检查资料")).setup().get();
        RecyclerView grid = list.findViewById(R.id.recycler);
        shadowOf(list).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        // Selects only the first image, a.jpg, through its select box.
        click(grid.getChildAt(0).findViewById(R.id.select));
        shadowOf(list).clickMenuItem(R.id.action_del);
        shadowOf(Looper.getMainLooper()).idle();
        CreateFormTest.alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the looper by 100 ms, so tasks the delete posted with a delay also run before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2, grid.getAdapter().getItemCount());

        // After the delete the first cell is b.jpg, so the browser's index must point at b.jpg in
        // the list it is given, not at the position from before the delete.
        click(grid.getChildAt(0));
        Intent browser = shadowOf(list).getNextStartedActivity();
        List<?> shown = (List<?>) browser.getSerializableExtra("hh_images_browser");
        int index = browser.getIntExtra("hh_images_browser_index", -1);
        assertEquals("/sdcard/DCIM/b.jpg", ((HHCaseImageModel) shown.get(index)).imageurl);
    }

    @Test
    public void theFormsImmunoRowTakesThePickersStains() {
        HHCreateAct form = immunoForm();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the bindings' frame
        tap(form.findViewById(R.id.recycler), "＋ 选择染色项目");
        // The row starts the picker for a result, so the test answers that request itself instead
        // of running HHImmunoListAct.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(HHImmunoListAct.class.getName(), pick.intent.getComponent().getClassName());

        // receiveResult delivers the result to the form as if the picker had returned ALK.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, alkPicked());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(shows(form, "ALK"));
    }

    @Test
    public void stainsPickedAfterACancelledPickGoToTheRowThatOpenedThePicker() {
        HHCreateAct form = immunoForm();
        // Adds a second immuno row, so rows holds two children.
        click(form.findViewById(R.id.add_item));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the bindings' frame
        ViewGroup rows = form.findViewById(R.id.items_layout);
        tap(rows.getChildAt(0), "＋ 选择染色项目");
        // The first row's pick is cancelled with no data; the next pick, opened from the second
        // row, must not be credited to the first.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(rows.getChildAt(1), "＋ 选择染色项目");

        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, alkPicked());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Only the second row may show ALK.
        assertEquals(Arrays.asList(false, true), Arrays.asList(showsIn(rows.getChildAt(0), "ALK"), showsIn(rows.getChildAt(1), "ALK")));
    }

    /** The create form of a new immuno order, once its immuno rows show. */
    private HHCreateAct immunoForm() {
        // A draft with provideType immuno; the wait below is for the immuno rows' title.
        api.server.state.table("orders").add(new com.google.gson.JsonParser().parse("{orderid:'8003', doctorid:'1001',"
                + " expertid:'1002', state:-1, provideType:'immuno', orderType:'COMMON', price:300, createtime:1,"
                + " orderService:{expertList:[{doctorid:'1002'}]}}").getAsJsonObject());
        HHCheckExpertModel check = new HHCheckExpertModel();
        check.orderId = "8003";
        HHCreateAct form = Robolectric.buildActivity(HHCreateAct.class, new Intent(RuntimeEnvironment.getApplication(),
                HHCreateAct.class).putExtra("select_expert", check)).setup().get();
        waitFor(() -> shows(form, "免疫组化项目"));
        return form;
    }

    /** What the immuno picker hands back when ALK is picked. */
    private static Intent alkPicked() {
        HHImmunoTag alk = new HHImmunoTag();
        alk.id = "im01";
        alk.name = "ALK";
        alk.price = 120;
        HashMap<String, HHImmunoTag> picked = new HashMap<>();
        // Keyed by id, the shape that HHImmunoListAct's result carries.
        picked.put(alk.id, alk);
        return new Intent().putExtra("data", picked);
    }

    private static boolean showsIn(View root, String text) {
        // Unlike shows, this ignores visibility and searches only under root; contentEquals
        // compares the CharSequence without converting it to a String first.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }
}
