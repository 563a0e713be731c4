package pacs.app.galmenix.com.expert.search.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;

/**
 * The expert search (jobs E4 and E5) against the API stand-in: results in groups, the department
 * filter built from them, doctors only for the invite list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpertSearchTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        Reply reply = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", reply);
        assertTrue(reply.await().success);
    }

    private HHSearchDataController search(String key, String type, boolean doctorsOnly) {
        Intent intent = new Intent().putExtra("key", key);
        if (type != null) intent.putExtra("P_type", type);
        HHSearchDataController search = new HHSearchDataController(app, intent);
        Reply reply = new Reply();
        search.search(doctorsOnly, reply);
        assertTrue(reply.await().reason, reply.success);
        return search;
    }

    private static List<String> rows(List<HHExpertItem> items) {
        List<String> rows = new ArrayList<>();
        for (HHExpertItem item : items) {
            rows.add(item.getItemType() == 0 ? "#" + item.getTitle()
                    : item.getItemType() == 2 ? "..." : item.getExpertInfo().name);
        }
        return rows;
    }

    @Test
    public void resultsComeInGroupsAndTheDepartmentFilterNarrowsThem() {
        HHSearchDataController search = search("冠心病", null, false);
        assertEquals("[#专家, 张国华, #多学科会诊团队, 心血管多学科会诊团队]", rows(search.getExpertSection(true)).toString());

        search = search("心", null, false);
        search.initSearchDepart();
        List<String> departs = search.getDepartNames();
        assertEquals("全部科室", departs.get(0));
        assertTrue(departs.contains("心血管内科") && departs.contains("儿科"));
        assertEquals("全部科室", search.getSelectDepartName());

        search.updateDepart(departs.indexOf("儿科"));
        assertEquals("儿科", search.getSelectDepartName());
        Reply reply = new Reply();
        search.search(reply);
        assertTrue(reply.await().success);
        assertEquals("[#专家, 郑凯]", rows(search.getExpertSection(true)).toString());
    }

    @Test
    public void theTypeAndTheInviteListNarrowTheResults() {
        // 李慧 (心内科) gives no video consultations
        assertEquals("[#专家, 张国华, #多学科会诊团队, 心血管多学科会诊团队]",
                rows(search("心内科", "video", false).getExpertSection(true)).toString());
        HHSearchDataController doctors = search("心", null, true);
        assertFalse(rows(doctors.getExpertSection(true)).contains("#多学科会诊团队"));
        assertEquals(doctors.getExpertNoSection().size(), doctors.getExpertSection(true).size() - 1);

        Reply empty = new Reply();
        new HHSearchDataController(app, new Intent().putExtra("key", " ")).search(empty);
        assertFalse(empty.await().success);
        assertEquals("请输入搜索内容", empty.reason);
    }
}
