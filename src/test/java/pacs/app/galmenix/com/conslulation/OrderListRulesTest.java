/*
 * Checks how the consultation task list and history tabs are built from the seeded orders of the
 * ApiServerRule server, with each test first logging in as one of two accounts. login goes through
 * the AccountManager singleton, so each later taskList or history call fetches the lists of
 * whichever account logged in last, and the order of calls matters.
 * ConsulationListConverter.createData turns a fetched HHConsulationListModel into section rows,
 * and updateSection then edits those rows in place for delete and update events. Order ids are
 * compared only by their text after the eighth character.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.dataController.HHConsListDataController;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.event.HHListEventType;
import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter;
import pacs.app.galmenix.com.conslulation.history.HHistoryDataController;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * The consultation lists from the API stand-in's seeded orders: the task list's groups
 * and headers, the status pills, and the history tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderListRulesTest {
    /**
     * The rule wraps each test, and the orders asserted below are the ones it serves.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Logs in with the fixed password and blocks on await until the reply arrives; on failure the
     * test stops with the reply's reason as its message.
     */
    static void login(String phone) {
        Reply reply = new Reply();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).login(phone, "123456", reply);
        assertTrue(reply.await().reason, reply.success);
    }

    /**
     * Fetches the current account's task list and returns the controller's mData once the request
     * reports success, so callers see exactly what requestList stored.
     */
    private static HHConsulationListModel taskList() {
        HHConsListDataController dc = new HHConsListDataController(RuntimeEnvironment.getApplication());
        Reply reply = new Reply();
        dc.requestList(reply);
        assertTrue(reply.await().reason, reply.success);
        return dc.mData;
    }

    /**
     * Drops the first eight characters of each order id, so the assertions compare only the
     * remaining suffix, such as 004.
     */
    private static List<String> ids(List<HHConsulationModel> orders) {
        List<String> ids = new ArrayList<>();
        for (HHConsulationModel order : orders) ids.add(order.orderid.substring(8));
        return ids;
    }

    @Test
    public void groupsGetAHeaderOnlyAfterAnotherGroupAndRowsShowTheViewersStatus() {
        login("13800000002");
        ArrayList<HHConsListSectionModel> rows = ConsulationListConverter.createData(taskList());
        // the MDT group comes first without a header, then the ordinary and the department orders
        assertFalse(rows.get(0).isHeader);
        assertEquals("吴敏", rows.get(0).t.patientName);
        List<String> headers = new ArrayList<>();
        for (HHConsListSectionModel row : rows) if (row.isHeader) headers.add(row.header);
        assertEquals("[" + HHGroup.response.getGroupTitle() + ", " + HHGroup.dept.getGroupTitle() + "]", headers.toString());
        // Thirteen rows, written as 10 + 2 + 1; the two headers just collected are rows themselves
        // and are part of this count.
        assertEquals(10 + 2 + 1, rows.size());
        ConsulationListConverter video = rows.get(4).t;
        assertEquals("赵强", video.patientName);
        assertEquals("待回复", video.statusTips);
        // the expert sees the asking doctor and hospital
        assertEquals("王明   东城第一人民医院", video.doctorInfo);

        // Switching accounts refetches that account's own list, so the row positions below refer
        // to the new list.
        login("13800000001");
        rows = ConsulationListConverter.createData(taskList());
        ConsulationListConverter draft = rows.get(1).t;
        assertTrue(draft.isDraft());
        assertEquals("还未选择专家", draft.doctorInfo);
        // an unpaid submitted order waits for payment whatever the server says
        ConsulationListConverter unpaid = rows.get(7).t;
        assertEquals("李雷", unpaid.patientName);
        assertEquals("待付款", unpaid.statusTips);
        assertEquals("陈静   西湖医院", unpaid.doctorInfo);
        assertNull(unpaid.messageTips);
    }

    @Test
    public void deletingOneOfTwoOrdersInAListWithoutHeaderKeepsTheOtherRow() {
        login("13800000001");
        HHConsulationListModel lists = new HHConsulationListModel();
        // Copying just two request orders leaves a single group, so createData adds no header and
        // there are exactly two rows.
        lists.requestOrderList = new ArrayList<>(taskList().requestOrderList.subList(0, 2));
        ArrayList<HHConsListSectionModel> rows = ConsulationListConverter.createData(lists);
        assertEquals(2, rows.size());
        HHListEvent deleted = new HHListEvent(HHListEventType.Del, lists.requestOrderList.get(0));
        // updateSection edits rows in place; the one row left must be the second order, not a
        // header or the deleted order.
        ConsulationListConverter.updateSection(rows, deleted, RuntimeEnvironment.getApplication());
        assertEquals(1, rows.size());
        assertEquals(lists.requestOrderList.get(1).orderid, rows.get(0).t.orderId);
    }

    @Test
    public void aNewRequestAboveTheExpertsHeaderlessMdtGroupGivesThatGroupItsHeader() {
        login("13800000002");
        HHConsulationListModel lists = taskList();
        ArrayList<HHConsListSectionModel> rows = ConsulationListConverter.createData(lists);
        HHConsulationModel order = lists.responseOrderList.get(0);
        // The renamed id matches no existing row, so the Update event is handled as a newly
        // arriving request.
        order.orderid = "new";
        HHListEvent arrived = new HHListEvent(HHListEventType.Update, order);
        // The request group sorts above MDT, and MDT is no longer first, so it now gets a header:
        // request header, new row, MDT header, then the old first row.
        assertTrue(ConsulationListConverter.updateSection(rows, arrived, RuntimeEnvironment.getApplication()));
        assertEquals(HHGroup.request.getGroupTitle(), rows.get(0).header);
        assertEquals("new", rows.get(1).t.orderId);
        assertEquals(HHGroup.mdt.getGroupTitle(), rows.get(2).header);
        assertEquals("吴敏", rows.get(3).t.patientName);
    }

    @Test
    public void historyTabsListTheRepliedAndClosedOrdersOfEachGroup() {
        login("13800000001");
        // The requester's request tab and the expert's response tab list the same four suffixes,
        // while the expert's MDT tab is empty.
        assertEquals("[004, 014, 010, 011]", ids(history(HHGroup.request)).toString());
        assertEquals("[013]", ids(history(HHGroup.bingli)).toString());
        login("13800000002");
        assertEquals("[004, 014, 010, 011]", ids(history(HHGroup.response)).toString());
        assertTrue(history(HHGroup.mdt).isEmpty());
    }

    /**
     * Loads one group's history tab for the current account and returns the controller's list
     * after a successful request.
     */
    private static ArrayList<HHConsulationModel> history(HHGroup group) {
        HHistoryDataController dc = new HHistoryDataController(RuntimeEnvironment.getApplication(), group);
        Reply reply = new Reply();
        dc.request(reply);
        assertTrue(reply.await().reason, reply.success);
        return dc.getConsulationList();
    }
}
