/*
 * Drives the video and visit-confirmation steps of an order's detail through their data
 * controllers against the ApiServerRule server, then reads the order back and checks what the
 * detail menu and message thread derive from it. Each test logs in as the party acting, sends its
 * step with a Reply and blocks on it. It then fetches the order through DetailMenuRulesTest.order,
 * so the assertions see the server's state after the step.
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

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.detail.ControlFactory;
import pacs.app.galmenix.com.conslulation.detail.DetailMenuBuilder;
import pacs.app.galmenix.com.conslulation.detail.widget.HHDetailMenuViewModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;
import pacs.app.galmenix.com.conslulation.video.data.HHVideoDataController;
import pacs.app.galmenix.com.conslulation.visit.ConfirmViewModel;
import pacs.app.galmenix.com.conslulation.visit.data.HHConfirmDataController;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageListBuilder;

/**
 * The steps of the detail variants as their controllers send them: the video pre-check
 * and time, and the visit confirmation; what the orders' menus and threads then show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VariantRulesTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * ApiServerRule.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Blocks until the reply has arrived and hands it back, so an assertion can read its reason
     * and success in one expression.
     */
    private static Reply done(Reply reply) {
        return reply.await();
    }

    @Test
    public void theVideoCallCanStartOnceTheExpertSetsATime() {
        OrderListRulesTest.login("13800000002");
        HHVideoDataController video = new HHVideoDataController(RuntimeEnvironment.getApplication(), "20240601005");
        Reply set = new Reply();
        // The time is sent in seconds and lies ten minutes ahead: System.currentTimeMillis() /
        // 1000 plus 600.
        video.updateTime(System.currentTimeMillis() / 1000 + 600, set);
        assertTrue(done(set).reason, set.success);
        Reply ready = new Reply();
        // The pre-check is sent only after the time call has returned success.
        video.beforeVideo(ready);
        assertTrue(done(ready).reason, ready.success);

        HHConsulationModel order = DetailMenuRulesTest.order("005");
        assertEquals(HHConsulationState.ACCEPTED.getCode(), order.state);
        // The last ask in the thread is taken as the one the time step added, so its contentType
        // must be videotime.
        HHOrderAskModel time = order.orderaskList.get(order.orderaskList.size() - 1);
        assertEquals("videotime", time.contentType);
        // the expert may move the time from the thread; with a time the menu starts the call
        assertTrue(time.showUpdateProvideTime);
        DetailMenuBuilder menu = ControlFactory.createControl(RuntimeEnvironment.getApplication(), order);
        ArrayList<String> items = new ArrayList<>();
        // Collects the bottom menu's event type names in menu order, so the expected string pins
        // both the items and their order.
        for (HHDetailMenuViewModel item : menu.getBottomMenus(order.orderMessage)) items.add(item.eventType.name());
        assertEquals("[StartVideo, Invite, Reply]", items.toString());
    }

    @Test
    public void theExpertConfirmsTheVisitAndTheDoctorIsAskedToPay() {
        OrderListRulesTest.login("13800000002");
        ConfirmViewModel form = new ConfirmViewModel(RuntimeEnvironment.getApplication());
        // A new form can't submit, and the way alone is not enough: the date must be set and also
        // marked selected.
        assertFalse(form.canSubmit());
        form.way.set("门诊");
        assertFalse(form.canSubmit());
        form.date.set("2030-1-15");
        form.dateSelected.set(true);
        assertTrue(form.canSubmit());
        Reply confirm = new Reply();
        new HHConfirmDataController(RuntimeEnvironment.getApplication(), "20240601006").submit(form.getRequestParam(), confirm);
        assertTrue(done(confirm).reason, confirm.success);

        HHConsulationModel order = DetailMenuRulesTest.order("006");
        assertEquals(HHConsulationState.ACCEPTED.getCode(), order.state);
        // the visit's reply from the expert lets the expert's keyboard in
        assertTrue(ControlFactory.createControl(RuntimeEnvironment.getApplication(), order).showKeyBoard());
        // The visit's ask is second from last; its comments show the date zero-padded, so
        // 2030-1-15 becomes 2030-01-15.
        HHOrderAskModel visit = order.orderaskList.get(order.orderaskList.size() - 2);
        assertTrue(visit.comments.startsWith("就诊方式：门诊\n就诊时间：2030-01-15"));

        // Switching to the other account puts the thread on the doctor's side before it is built.
        OrderListRulesTest.login("13800000001");
        ArrayList<MessageItem> thread = MessageListBuilder.getMessagelist(DetailMenuRulesTest.order("006"),
                RuntimeEnvironment.getApplication());
        // the unpaid order's thread ends in the pay row
        assertEquals(17, thread.get(thread.size() - 1).getItemType());
    }
}
