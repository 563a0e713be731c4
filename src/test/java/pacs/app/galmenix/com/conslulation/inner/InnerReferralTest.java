/*
 * Checks the inner referral screens against the stub server. Before each test it adds two
 * referrals: 9001 is still open (state 0), and 9002 has ended (state 3). The open list must show
 * only the first and the history only the second. The picking test follows the flow by hand: each
 * started intent is read from the shadow and built into the next activity. The check that opens
 * the form must leave a draft order on the stub.
 */
package pacs.app.galmenix.com.conslulation.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.click;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.find;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.tap;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apistub.ApiServerRule;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.CreateFormTest;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;

/**
 * Inner referral: the list of open referrals between doctors of one hospital, picking a
 * colleague (the check opens the referral as a draft) and the form it goes on to; ended referrals
 * are in the history only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h4000dp")
public class InnerReferralTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void logInWithReferrals() {
        CreateFormTest.logIn();
        // Referral 9001 is open at state 0, from doctor 1001 to expert 1003. Its patient name is
        // what the list is searched for.
        api.server.state.table("orders").add(new JsonParser().parse("{orderid:'9001', doctorid:'1001', expertid:'1003',"
                + " state:0, orderType:'COMMON', provideType:'normal', createtime:2, patient:{patientname:'周强'},"
                + " orderService:{expertList:[{doctorid:'1003'}]}}").getAsJsonObject());
        // Referral 9002 has ended at state 3, from 1004 to 1001, so only the history may list it.
        api.server.state.table("orders").add(new JsonParser().parse("{orderid:'9002', doctorid:'1004', expertid:'1001',"
                + " state:3, orderType:'COMMON', provideType:'normal', createtime:1, patient:{patientname:'郑华'},"
                + " orderService:{expertList:[{doctorid:'1001'}]}}").getAsJsonObject());
    }

    /**
     * Counts only TextViews that are shown and contain the text, so off-screen or hidden rows give
     * false.
     */
    private static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().contains(text)) != null;
    }

    /**
     * Takes the whole intent, so that an intent captured from one screen can open the next.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aColleagueIsPickedAndTheReferralFormOpens() {
        HHInnerListAct list = open(HHInnerListAct.class, new Intent(RuntimeEnvironment.getApplication(), HHInnerListAct.class));
        waitFor(() -> shows(list, "周强"));
        // The ended referral must not be in the open list.
        assertEquals(false, shows(list, "郑华"));
        shadowOf(list).clickMenuItem(R.id.action_new);
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(HHInnerExpertAct.class.getName(), pick.getComponent().getClassName());

        HHInnerExpertAct experts = open(HHInnerExpertAct.class, pick);
        waitFor(() -> shows(experts, "刘洋"));
        // The colleague list must not contain this other name from the stub's doctors.
        assertEquals(false, shows(experts, "王明"));
        tap(experts.getWindow().getDecorView(), "刘洋");
        click(experts.findViewById(R.id.hh_expert_list_consulate));
        // The form only starts after the stub has answered the check, so the test waits for the
        // start.
        waitFor(() -> shadowOf(experts).peekNextStartedActivity() != null);
        Intent create = shadowOf(experts).getNextStartedActivity();
        assertEquals(HHCreateInnerAct.class.getName(), create.getComponent().getClassName());
        HHCheckExpertModel check = (HHCheckExpertModel) create.getSerializableExtra("select_expert");
        // The check's orderId names the draft the stub created. It must already carry the picked
        // expert, 1003, and the draft state -1.
        JsonObject draft = apistub.OrderApi.order(api.server.state, check.orderId);
        assertEquals("1003", draft.get("expertid").getAsString());
        assertEquals(-1, draft.get("state").getAsInt());

        HHCreateInnerAct form = open(HHCreateInnerAct.class, create);
        waitFor(() -> shows(form, "现病史"));
        // A set adapter shows the form's sections were built from the draft.
        assertNotNull(((RecyclerView) form.findViewById(R.id.recycler)).getAdapter());
    }

    @Test
    public void endedReferralsAreInTheHistory() {
        HHInnerHistoryAct history = open(HHInnerHistoryAct.class, new Intent(RuntimeEnvironment.getApplication(), HHInnerHistoryAct.class));
        waitFor(() -> shows(history, "郑华"));
        assertEquals(false, shows(history, "周强"));
    }

    @Test
    public void noColleaguePickedGoesNoFurther() {
        HHInnerExpertAct experts = open(HHInnerExpertAct.class, new Intent(RuntimeEnvironment.getApplication(), HHInnerExpertAct.class));
        waitFor(() -> shows(experts, "刘洋"));
        // With no colleague picked, the consult button only toasts, and no activity is started.
        click(experts.findViewById(R.id.hh_expert_list_consulate));
        assertEquals("请选择转诊医生", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(experts).getNextStartedActivity());
    }
}
