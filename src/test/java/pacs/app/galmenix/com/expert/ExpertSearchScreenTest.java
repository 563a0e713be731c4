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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.HHExpertDetailAct;
import pacs.app.galmenix.com.expert.search.HHSearchAct;
import pacs.app.galmenix.com.expert.search.HHSearchResultAct;

/**
 * A search typed on the search screen opens the results; the searches are kept, the
 * latest first and each once; the results narrow by department.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h2400dp")
public class ExpertSearchScreenTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        Screens.login(app);
    }

    /**
     * Uses a fresh search screen on each call, so the history is read back from storage, not from
     * one screen's memory. Firing the IME search action must start the result screen with the key
     * as the extra "key".
     */
    private String search(String key) {
        HHSearchAct act = Robolectric.setupActivity(HHSearchAct.class);
        EditText edit = act.findViewById(R.id.edit);
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(act).getNextStartedActivity();
        assertEquals(HHSearchResultAct.class.getName(), result.getComponent().getClassName());
        return result.getStringExtra("key");
    }

    private List<String> history() {
        HHSearchAct act = Robolectric.setupActivity(HHSearchAct.class);
        // Idling the main looper lets the stored history load and its rows bind before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The recycler's texts begin with the history header, followed by the entries.
        return texts(act.findViewById(R.id.recycler));
    }

    @Test
    public void searchesAreKeptLatestFirstAndOnce() {
        assertEquals("心", search("心"));
        assertEquals("冠心病", search("冠心病"));
        search("心");
        // After searching A, B and A again, the history is [A, B]: a repeated search moves to the
        // front and is not stored twice.
        assertEquals("[" + app.getString(R.string.hh_search_history) + ", 心, 冠心病]", history().toString());
    }

    @Test
    public void resultsNarrowByDepartmentAndOpenTheExpert() {
        Intent intent = new Intent(app, HHSearchResultAct.class).putExtra("key", "心");
        HHSearchResultAct act = Robolectric.buildActivity(HHSearchResultAct.class, intent).setup().get();
        waitFor(() -> texts(act).contains("郑凯"));
        // Results are split into expert and team sections, and the department filter starts at all
        // departments.
        assertTrue(texts(act).containsAll(java.util.Arrays.asList("专家", "张国华", "多学科会诊团队", "全部科室")));

        tap(act, "全部科室");
        // The department choices open in a pop-up, so the test waits for it and taps inside it.
        waitFor(() -> Screens.popup() != null && texts(Screens.popup()).contains("儿科"));
        Screens.tap(Screens.popup(), "儿科");
        // Choosing a department reloads the results, so an expert from another department
        // disappears while this one stays.
        waitFor(() -> !texts(act).contains("张国华"));
        assertTrue(texts(act).contains("郑凯"));

        tap(act, "郑凯");
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(HHExpertDetailAct.class.getName(), detail.getComponent().getClassName());
        // The result row opens the expert detail with that expert's id.
        assertEquals("E1008", detail.getStringExtra("expert_id"));
    }
}
