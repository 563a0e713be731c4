/*
 * Checks what ControlFactory's builder offers for the seeded orders under each account: the bottom
 * menu's event types, whether the keyboard shows, the reply type and the keyboard's function
 * items. Each check reloads the order through HHConsulationDetailController and builds the control
 * from it. It turns the lists into names so whole menus compare in order. The account is switched
 * first with OrderListRulesTest.login, since the same order 002 gives the asking doctor and the
 * expert different menus.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.detail.ControlFactory;
import pacs.app.galmenix.com.conslulation.detail.DetailMenuBuilder;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.message.widget.funcView.FuncViewItem;

/**
 * The detail screen's bottom menu, keyboard and reply type for the seeded orders as each
 * doctor gets them from the API stand-in: the builder ControlFactory picks by provide type and
 * role, and what it offers in each state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailMenuRulesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Prefixes the three-digit id with 20240601. The screen and reply tests use it to read an
     * order's state and thread after an action.
     */
    static HHConsulationModel order(String id) {
        HHConsulationDetailController dc = new HHConsulationDetailController("20240601" + id, RuntimeEnvironment.getApplication());
        Reply reply = new Reply();
        dc.requestDetail(reply);
        assertTrue(reply.await().reason, reply.success);
        return dc.mData.order;
    }

    /**
     * control fetches the order again, so getBottomMenus is given the orderMessage of a second
     * fetch that reflects the same server state.
     */
    private static DetailMenuBuilder control(String id) {
        return ControlFactory.createControl(RuntimeEnvironment.getApplication(), order(id));
    }

    private static String menus(List<HHDetailMenuViewModel> items) {
        List<String> names = new ArrayList<>();
        // Names come from eventType.name() in list order, so a menu whose items are reordered
        // fails the comparison.
        for (HHDetailMenuViewModel item : items) names.add(item.eventType.name());
        return names.toString();
    }

    private static String funcs(List<FuncViewItem> items) {
        List<String> names = new ArrayList<>();
        for (FuncViewItem item : items) names.add(item.name);
        return names.toString();
    }

    @Test
    public void theAskingDoctorsMenuFollowsTheOrdersState() {
        OrderListRulesTest.login("13800000001");
        // Order 001 is unpaid: no keyboard, and only edit and pay in the menu.
        DetailMenuBuilder unpaid = control("001");
        assertFalse(unpaid.showKeyBoard());
        assertEquals("[Edit, Pay]", menus(unpaid.getBottomMenus(order("001").orderMessage)));
        // a paid submission may be cancelled or sent to another expert
        assertEquals("[Cancel, Resubmit, Edit]", menus(control("002").getBottomMenus(order("002").orderMessage)));

        // Order 003 awaits the asking doctor's supplement, so the keyboard shows, replies go out
        // as DSupp, and the functions end with resubmit.
        DetailMenuBuilder supplement = control("003");
        assertTrue(supplement.showKeyBoard());
        assertEquals(HHReplyType.DSupp, supplement.getReplyType(false));
        assertEquals("[photo, carmer, video, dicom, resubmit]", funcs(supplement.getFuncDetail(order("003").orderMessage, "normal")));

        // replied, the doctor gives feedback or asks on; refused, cancel or change the expert
        assertEquals("[More, Feedback, DoctorAsk]", menus(control("004").getBottomMenus(order("004").orderMessage)));
        assertEquals("[Cancel, Change]", menus(control("010").getBottomMenus(order("010").orderMessage)));
        assertEquals("[Resubmit]", menus(control("011").getBottomMenus(order("011").orderMessage)));
    }

    @Test
    public void theExpertsMenuFollowsTheProvideTypeAndState() {
        OrderListRulesTest.login("13800000002");
        // For the expert, the submitted normal order shows no keyboard and takes the Total reply
        // type.
        DetailMenuBuilder normal = control("002");
        assertFalse(normal.showKeyBoard());
        assertEquals(HHReplyType.Total, normal.getReplyType(false));
        assertEquals("[Refuse, Invite, EAddSup, Reply]", menus(normal.getBottomMenus(order("002").orderMessage)));
        // waiting for the supplement, the expert cannot ask for it again
        assertEquals("[Refuse, Invite, Reply]", menus(control("003").getBottomMenus(order("003").orderMessage)));
        // The video, visit and slide orders build their menus with a null orderMessage.
        assertEquals("[Refuse, SetTime, VideoMore]", menus(control("005").getBottomMenus(null)));
        assertEquals("[Reply, Visit_Confirm]", menus(control("006").getBottomMenus(null)));
        assertEquals("[Refuse, Accept_Shuzhong]", menus(control("007").getBottomMenus(null)));

        // MDT and same-department orders have their own menu builders; expertSameDept takes only
        // the replyShowNeedMoreButton flag, and both lists offer EAddSup.
        HHConsulationModel mdt = order("008");
        assertEquals("[Discuss, Refuse, EAddSup, MDT_REPLY]", menus(control("008").expertMenuForMDT(mdt.orderMessage)));
        HHConsulationModel dept = order("009");
        assertEquals("[Discuss, Refuse, EAddSup, Reply]",
                menus(control("009").expertSameDept(dept.orderMessage.replyShowNeedMoreButton)));

        // replied, the expert answers on in the keyboard and may close the questions
        DetailMenuBuilder replied = control("004");
        assertTrue(replied.showKeyBoard());
        // On a replied order, the expert's functions include close and invit in place of the
        // asking doctor's video, dicom and resubmit.
        assertEquals("[photo, carmer, close, invit]", funcs(replied.getFuncDetail(order("004").orderMessage, "normal")));
    }
}
