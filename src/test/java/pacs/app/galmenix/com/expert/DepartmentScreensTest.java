/*
 * Drives the department screens against the stub server. The picker activity loads departments and
 * their directions, and tapping a department replaces the directions shown. The list activity
 * displays the departments of a model passed in its starting intent, without a request. Screens
 * helpers read visible texts, tap by text and wait for asynchronous replies, after a login before
 * each test.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertTrue;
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

import java.util.ArrayList;
import java.util.Arrays;

import pacs.app.galmenix.com.expert.list.HHDepartListAct;
import pacs.app.galmenix.com.expert.select.HHSelectDepartAct;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

/**
 * The department picker shows the directions of the department tapped; the department
 * list shows the departments handed to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w400dp-h2400dp")
public class DepartmentScreensTest {
    /**
     * A fresh stub server for each test supplies the department data.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        // The screens' requests need a logged-in session, so every test starts with one.
        Screens.login(app);
    }

    @Test
    public void theDepartmentPickerShowsTheDirectionsOfTheTappedDepartment() {
        HHSelectDepartAct act = Robolectric.setupActivity(HHSelectDepartAct.class);
        // The departments arrive asynchronously, so the test waits before asserting.
        waitFor(() -> texts(act).contains("神经内科"));
        // Before any tap, the directions of the initially selected department are listed.
        assertTrue(texts(act).containsAll(Arrays.asList("心血管内科", "冠心病", "高血压", "心律失常")));
        tap(act, "神经内科");
        waitFor(() -> texts(act).contains("癫痫"));
        // The old directions are gone, so a tap replaces the list instead of appending to it.
        assertTrue(!texts(act).contains("冠心病"));

        // Built by hand, so the list screen shows only what it is given.
        HHAllDepartModel model = new HHAllDepartModel();
        model.deptList = new ArrayList<>();
        for (String name : new String[]{"心血管内科", "儿科"}) {
            HHDeptModel dept = new HHDeptModel();
            dept.name = name;
            model.deptList.add(dept);
        }
        // The model travels as the serializable extra "model".
        HHDepartListAct list = Robolectric.buildActivity(HHDepartListAct.class,
                new Intent(app, HHDepartListAct.class).putExtra("model", model)).setup().get();
        waitFor(() -> texts(list).contains("儿科"));
        assertTrue(texts(list).contains("心血管内科"));
    }
}
