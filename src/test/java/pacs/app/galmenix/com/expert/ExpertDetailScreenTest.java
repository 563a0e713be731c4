/*
 * Opens the expert and MDT team detail screens with an id extra and checks what the stub data puts
 * on them. Tapping a type button sends a check to the stub server, which records it and an order,
 * and then starts the create screen with the checked expert. The create screen is then built from
 * that very intent. A long press on the icon shows the agent dialog, and an offline expert's
 * consult button is disabled.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.expert.Screens.texts;
import static pacs.app.galmenix.com.expert.Screens.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import apistub.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.HHCreateAct;
import pacs.app.galmenix.com.expert.list.HHExpertDetailAct;
import pacs.app.galmenix.com.expert.list.HHMdtDetailAct;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;

/**
 * An expert's detail with prices and the buttons of the types he gives; a button checks
 * the expert and opens the create screen. An MDT team's detail likewise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h2400dp")
public class ExpertDetailScreenTest {
    /**
     * The stub server's recorded state is read back below to check what a button sent.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void login() {
        Screens.login(RuntimeEnvironment.getApplication());
    }

    /**
     * Both detail screens read the id from the same "expert_id" extra.
     */
    private static Intent detail(Class<?> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("expert_id", id);
    }

    @Test
    public void anExpertsPricesAndTypesLeadToTheCreateScreen() {
        HHExpertDetailAct act = Robolectric.buildActivity(HHExpertDetailAct.class, detail(HHExpertDetailAct.class, "E1001")).setup().get();
        waitFor(() -> texts(act).contains("张国华"));
        List<String> shown = texts(act);
        // The list is passed as the message so a failure shows everything on screen.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "心内科 | 主任医师", "京华医院", "400", "500", "800", "18000", "20000", "擅长", "冠心病介入治疗、高血压")));
        Button shuzhong = act.findViewById(R.id.shuzhong);
        // Hidden because this expert does not offer that type.
        assertEquals(View.GONE, shuzhong.getVisibility());

        // The create screen is only started once the check reply has come back, hence the wait
        // below.
        Screens.click(act.findViewById(R.id.video));
        ShadowActivity shadow = shadowOf(act);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent create = shadow.getNextStartedActivity();
        // The check result travels to the create screen as the serializable extra "select_expert".
        HHCheckExpertModel checked = (HHCheckExpertModel) create.getSerializableExtra("select_expert");
        assertEquals("张国华", checked.expert.name);
        assertEquals("E1001", create.getStringExtra("expertId"));
        // Index 3 is this test's check, which assumes the stub's table already holds three rows.
        assertEquals("video", api.server.state.table("expert_checks").get(3).get("provideType").getAsString());
        // The order is found by the orderId the check returned, and its price is the video price
        // shown above.
        assertEquals(800, api.server.state.find("orders", "orderid", checked.orderId).get("price").getAsInt());
        // the create screen fills the draft the check made
        HHCreateAct form = Robolectric.buildActivity(HHCreateAct.class, create).setup().get();
        waitFor(() -> texts(form).contains("患者信息"));
        assertTrue(texts(form).containsAll(java.util.Arrays.asList("张国华", "800")));
    }

    @Test
    public void longPressingTheIconShowsTheExpertsAgent() {
        HHExpertDetailAct act = Robolectric.buildActivity(HHExpertDetailAct.class, detail(HHExpertDetailAct.class, "E1001")).setup().get();
        waitFor(() -> texts(act).contains("张国华"));
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the press stays held.
        act.findViewById(R.id.icon).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper 100 ms past the long-press timeout lets the long-press
        // callback fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message holds the agent's name.
        assertEquals("刘助理", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anOfflineExpertCanOnlyBeSeen() {
        HHExpertDetailAct act = Robolectric.buildActivity(HHExpertDetailAct.class, detail(HHExpertDetailAct.class, "E1002")).setup().get();
        waitFor(() -> texts(act).contains("李慧"));
        Button consult = act.findViewById(R.id.consulation);
        assertFalse(consult.isEnabled());
        // The disabled button shows the on-leave text instead of the consult label.
        assertEquals("休假中", consult.getText().toString());
    }

    @Test
    public void aTeamShowsItsSpecialityAndMembers() {
        HHMdtDetailAct act = Robolectric.buildActivity(HHMdtDetailAct.class, detail(HHMdtDetailAct.class, "MDT001")).setup().get();
        waitFor(() -> texts(act).contains("团队成员"));
        List<String> shown = texts(act);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "心血管多学科会诊团队", "团队擅长", "心内科、心外科与影像科联合会诊，制定冠心病综合治疗方案。", "张国华", "李慧")));
        // The team does not offer the feidao type, so its button is hidden.
        assertEquals(View.GONE, act.findViewById(R.id.feidao).getVisibility());

        // A team goes through the same check as an expert, with the team in the expert's place.
        Screens.click(act.findViewById(R.id.consulation));
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals("心血管多学科会诊团队",
                ((HHCheckExpertModel) shadowOf(act).getNextStartedActivity().getSerializableExtra("select_expert")).expert.name);
    }
}
