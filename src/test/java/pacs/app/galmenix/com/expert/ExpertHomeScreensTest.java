/*
 * Covers the experts tab fragment and the finder activity against the stub server. The tab lists
 * recommended experts; each shortcut, row or search button starts an activity, checked through
 * started(). The immune shortcut instead checks a default expert and confirms a dialog first. The
 * finder filters by department and tag, can switch its type through a menu, a pop-up and a
 * confirmation, and folds extra MDT teams behind a more button.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.expert.Screens.tap;
import static pacs.app.galmenix.com.expert.Screens.texts;
import static pacs.app.galmenix.com.expert.Screens.waitFor;

import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import apistub.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.HHExpertDetailAct;
import pacs.app.galmenix.com.expert.list.HHFindExpertAct;
import pacs.app.galmenix.com.expert.list.HHMdtDetailAct;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.search.HHSearchAct;

/**
 * The experts tab lists the recommended experts under the shortcuts (the immune one
 * checks the default expert); the finder lists a department's experts of a type, by department and
 * by tag, switches the type and folds the MDT teams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h2400dp")
public class ExpertHomeScreensTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        Screens.login(app);
    }

    /**
     * Consumes the next started intent and returns its class name and P_type extra ("null" when
     * absent). Each call pops one intent, so every tap must be followed by exactly one check.
     */
    private static String started(AppCompatActivity act) {
        Intent intent = shadowOf(act).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("P_type");
    }

    @Test
    public void theTabListsRecommendedExpertsUnderTheShortcuts() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow attaches the fragment at once, so its views exist before the wait below.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HHExpertFragment.newInstance()).commitNow();
        waitFor(() -> texts(host).contains("张国华"));
        assertTrue(texts(host).containsAll(Arrays.asList("陈静", "王强", "心血管多学科会诊团队")));

        tap(host, app.getString(R.string.hh_home_find));
        // The find shortcut opens the finder without a type.
        assertEquals(HHFindExpertAct.class.getName() + " null", started(host));
        tap(host, app.getString(R.string.hh_home_gene));
        // The gene shortcut opens the same finder with the type gene_test.
        assertEquals(HHFindExpertAct.class.getName() + " gene_test", started(host));
        tap(host, "心血管多学科会诊团队");
        assertEquals(HHMdtDetailAct.class.getName() + " null", started(host));
        tap(host, "张国华");
        assertEquals(HHExpertDetailAct.class.getName() + " null", started(host));
        Screens.click(host.findViewById(R.id.search));
        assertEquals(HHSearchAct.class.getName() + " null", started(host));

        // the immune shortcut checks the default immune expert, whose free activity is confirmed first
        tap(host, app.getString(R.string.hh_home_immune));
        // The dialog appears only after the check reply, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent create = shadowOf(host).getNextStartedActivity();
        assertEquals("免疫检测中心", ((HHCheckExpertModel) create.getSerializableExtra("select_expert")).expert.name);
    }

    @Test
    public void switchingTheTypeReloadsTheFinder() {
        Intent intent = new Intent(app, HHFindExpertAct.class).putExtra("P_type", "feidao");
        HHFindExpertAct act = Robolectric.buildActivity(HHFindExpertAct.class, intent).setup().get();
        // Until that pop-up is closed, the menu below cannot be reached.
        waitFor(() -> Screens.popup() != null); // the department pop-up comes first; a tap beside it closes it
        Screens.click(Screens.popup().findViewById(R.id.bg));
        // clickMenuItem returns true only when the item was handled.
        assertTrue(shadowOf(act).clickMenuItem(R.id.action_change));
        waitFor(() -> Screens.popup() != null && texts(Screens.popup()).contains(app.getString(R.string.hh_type_video)));
        Screens.tap(Screens.popup(), app.getString(R.string.hh_type_video));
        // The switch asks for confirmation before reloading.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the last request the stub logged is the list reload for the new type.
        waitFor(() -> api.server.log().get(api.server.log().size() - 1).contains("getExpertListByStandardId"));
        assertEquals(app.getString(R.string.hh_title_expert_video), act.getTitle().toString());
        tap(act, "张国华");
        // The switched type is handed on to the detail screen.
        assertEquals("video", shadowOf(act).getNextStartedActivity().getStringExtra("P_type"));
    }

    @Test
    public void theFinderListsByDepartmentTypeAndTag() {
        Intent intent = new Intent(app, HHFindExpertAct.class).putExtra("P_type", "feidao");
        HHFindExpertAct act = Robolectric.buildActivity(HHFindExpertAct.class, intent).setup().get();
        waitFor(() -> texts(act).contains("张国华"));
        // Departments and tags appear together; an expert outside the first department is not
        // listed.
        assertTrue(texts(act).containsAll(Arrays.asList("心血管内科", "普外科", "病理科", "冠心病", "高血压")));
        assertTrue(!texts(act).contains("李慧"));

        tap(act, "普外科");
        waitFor(() -> texts(act).contains("王强"));
        // A second tap on a tag inside the chosen department narrows the list while that expert
        // stays.
        tap(act, "胃肠外科");
        waitFor(() -> texts(act).contains("胃肠外科") && texts(act).contains("王强"));

        tap(act, "王强");
        Intent detail = shadowOf(act).getNextStartedActivity();
        // The detail intent carries the expert id and the finder's type unchanged.
        assertEquals("E1003", detail.getStringExtra("expert_id"));
        assertEquals("feidao", detail.getStringExtra("P_type"));
    }

    @Test
    public void aTypeOfferedInOneDepartmentShowsOnlyTheFirstDepartmentButton() {
        Intent intent = new Intent(app, HHFindExpertAct.class).putExtra("P_type", "shuzhong_bingli");
        HHFindExpertAct act = Robolectric.buildActivity(HHFindExpertAct.class, intent).setup().get();
        waitFor(() -> texts(act).contains("周文"));
        // With only one department offering the type, only the first department button is visible.
        assertEquals(View.VISIBLE, act.findViewById(R.id.first).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.second).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.third).getVisibility());
    }

    @Test
    public void theFinderFoldsTheTeamsOfADepartment() {
        // Started with no type extra, so the finder lists all types.
        HHFindExpertAct act = Robolectric.setupActivity(HHFindExpertAct.class);
        waitFor(() -> texts(act).contains("心血管多学科会诊团队"));
        // Only the first team shows until "more" is tapped.
        assertTrue(!texts(act).contains("心律失常会诊团队"));
        tap(act, app.getString(R.string.hh_expert_more_mdt));
        waitFor(() -> texts(act).contains("心律失常会诊团队"));
        assertNull(act.getIntent().getStringExtra("P_type"));
    }
}
