/*
 * Drives the invite flow against the ApiServerRule server. A search typed on HHInviteHomeAct must
 * start HHInviteExpertAct carrying the order id and the keyword. That list must refuse to invite
 * while nobody is picked, and also after only an offline doctor was tapped. A valid pick finishes
 * the list with RESULT_OK and a message naming the doctor. The server's tables are then read for
 * the invite row and the order's expertList, and a fresh home screen must show the invited name in
 * its history.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.expert.Screens.tap;
import static pacs.app.galmenix.com.expert.Screens.texts;
import static pacs.app.galmenix.com.expert.Screens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.invite.HHInviteExpertAct;
import pacs.app.galmenix.com.expert.invite.HHInviteHomeAct;

/**
 * From the invite screen a search lists the doctors; the one picked is invited into the
 * order, the screen answers the invitation and the name joins the invite history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h2400dp")
public class InviteScreenTest {
    /**
     * JUnit builds a new test instance, and so a new rule, for each test; the assertions at the
     * end read this server's state tables.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        Screens.login(app);
    }

    @Test
    public void thePickedExpertIsInvitedIntoTheOrder() {
        Intent home = new Intent(app, HHInviteHomeAct.class).putExtra("orderId", "20240601002");
        HHInviteHomeAct homeAct = Robolectric.buildActivity(HHInviteHomeAct.class, home).setup().get();
        EditText field = homeAct.findViewById(R.id.hh_search_edit);
        field.setText("心内科");
        // Fires the keyboard's search action rather than tapping a button, so the field's
        // editor-action listener must be what starts the list; the started intent is only read
        // from the shadow and never run.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent list = shadowOf(homeAct).getNextStartedActivity();
        assertEquals(HHInviteExpertAct.class.getName(), list.getComponent().getClassName());
        assertEquals("20240601002", list.getStringExtra("orderId"));
        assertEquals("心内科", list.getStringExtra("key"));

        // The list is built from the captured intent, so it gets exactly the extras asserted
        // above.
        HHInviteExpertAct act = Robolectric.buildActivity(HHInviteExpertAct.class, list).setup().get();
        // Waits for the server's reply to fill the list; a tap made earlier would find no rows.
        waitFor(() -> texts(act).contains("张国华"));
        assertTrue(texts(act).contains("李慧"));
        // Inviting with nothing picked only shows the empty-selection toast and the screen stays
        // open.
        tap(act, act.getString(R.string.hh_invite_btn));
        assertEquals(app.getString(R.string.hh_select_expert_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        tap(act, "李慧"); // offline: not picked
        tap(act, act.getString(R.string.hh_invite_btn));
        assertEquals(app.getString(R.string.hh_select_expert_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(act, "张国华");
        tap(act, act.getString(R.string.hh_invite_btn));
        // The invite call is asynchronous; the activity finishing is the sign that the reply came
        // and the result was set.
        waitFor(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("已邀请张国华专家加入会诊", shadowOf(act).getResultIntent().getStringExtra("invite"));
        // Taking row 0 relies on this being the only invite written in this test's server state.
        JsonObject invite = api.server.state.table("expert_invites").get(0);
        assertEquals("20240601002", invite.get("orderId").getAsString());
        assertEquals("E1001", invite.get("expertId").getAsString());
        assertTrue(api.server.state.find("orders", "orderid", "20240601002").getAsJsonObject("orderService")
                .getAsJsonArray("expertList").toString().contains("\"E1001\""));

        // Reuses the same home intent, so the new screen loads the history for the same order, now
        // after the invite.
        HHInviteHomeAct again = Robolectric.buildActivity(HHInviteHomeAct.class, home).setup().get();
        assertTrue(texts(again).contains("张国华"));
    }
}
