/*
 * Checks HHSelectExpertAct. Once the server's history arrives, the list must show three experts in
 * a fixed order. The department title starts HHSelectDepartAct with P_type normal. Tapping a
 * history entry must, after an asynchronous step, start the next screen with an HHCheckExpertModel
 * for that expert under select_expert.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.expert.Screens.tap;
import static pacs.app.galmenix.com.expert.Screens.texts;
import static pacs.app.galmenix.com.expert.Screens.waitFor;

import android.app.Application;
import android.content.Intent;

import apistub.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.model.HHCheckExpertModel;
import pacs.app.galmenix.com.expert.select.HHSelectDepartAct;
import pacs.app.galmenix.com.expert.select.HHSelectExpertAct;

/**
 * An expert picked from the request history goes to the create screen; "按科室选择" opens
 * the department picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h2400dp")
public class SelectScreensTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        Screens.login(app);
    }

    @Test
    public void anExpertFromTheHistoryGoesToTheCreateScreen() {
        HHSelectExpertAct act = Robolectric.setupActivity(HHSelectExpertAct.class);
        waitFor(() -> texts(act).contains("陈静"));
        // Compares the whole list in order, so a missing, extra or reordered entry fails.
        assertTrue(texts(act.findViewById(R.id.hh_create_recycleview)).equals(Arrays.asList("王强", "张国华", "陈静")));

        tap(act, act.getString(R.string.hh_select_depart_title));
        // getNextStartedActivity removes the intent from the queue, so the later peek sees only
        // what the history tap starts.
        Intent depart = shadowOf(act).getNextStartedActivity();
        assertEquals(HHSelectDepartAct.class.getName(), depart.getComponent().getClassName());
        assertEquals("normal", depart.getStringExtra("P_type"));

        tap(act, "陈静");
        // The tap starts the next screen only after an asynchronous step, so the test polls with
        // peek, which leaves the intent queued for the read below.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        HHCheckExpertModel checked = (HHCheckExpertModel) shadowOf(act).getNextStartedActivity().getSerializableExtra("select_expert");
        assertEquals("陈静", checked.expert.name);
    }
}
