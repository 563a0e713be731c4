/*
 * Sends replies through ReplyMessageFactory as the detail screen does and checks what the server
 * then holds. updateMessageType comes before getMessageContent, which hands out the sender for
 * that type. The content takes the text and builds a local bubble, and the bubble model's send
 * posts to the path mapped to the type. The order is then reloaded through
 * DetailMenuRulesTest.order to read its state and thread, with login switching between the expert
 * and the asking doctor.
 */
package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.net.BaseRequest;

import apistub.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.model.HHOrderAskModel;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.conslulation.reply.sender.BaseMessageContent;
import pacs.app.galmenix.com.conslulation.reply.sender.DoctorMessageSender;
import pacs.app.galmenix.com.conslulation.reply.sender.ReplyMessageFactory;
import pacs.app.galmenix.com.message.HHNetStatus;
import pacs.app.galmenix.com.message.MessageItem;
import pacs.app.galmenix.com.message.MessageListBuilder;
import pacs.app.galmenix.com.user.UserScreens;

/**
 * Replies: the sender and the path each reply type takes, the local bubble that shows
 * while it is sent, and the order's thread and state on the server afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplyRulesTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Nothing is sent here: the request is only built for the content's replyType so its
     * serverApiPath can be read, with the text x set first.
     */
    private static String path(ReplyMessageFactory factory, HHReplyType type) {
        factory.updateMessageType(type);
        BaseMessageContent content = factory.getMessageContent();
        content.setmText("x");
        BaseRequest request = content.getConfig(content.replyType);
        return request.serverApiPath();
    }

    @Test
    public void eachReplyTypeTakesItsSenderAndPath() {
        OrderListRulesTest.login("13800000002");
        ReplyMessageFactory factory = new ReplyMessageFactory(RuntimeEnvironment.getApplication(), "20240601002");
        assertEquals("/orderask/ask_order_doctor", path(factory, HHReplyType.DAsk));
        // The factory hands out a new sender after each updateMessageType. DAsk's sender is a
        // DoctorMessageSender and Discuss's is not. DAsk and DSupp share one path, as do Single
        // and Discuss.
        assertTrue(factory.getMessageContent() instanceof DoctorMessageSender);
        assertEquals("/orderask/ask_order_doctor", path(factory, HHReplyType.DSupp));
        assertEquals("/orderplan/reply_order", path(factory, HHReplyType.Total));
        assertEquals("/orderask/ask_order_expert_new", path(factory, HHReplyType.ReplyAsk));
        assertEquals("/orderask/needMoreOrderByExpert", path(factory, HHReplyType.ESupp));
        assertEquals("/orderask/refuseOrderByExpert", path(factory, HHReplyType.Reject));
        assertEquals("/orderask/mdt_ask_order_expert", path(factory, HHReplyType.Single));
        assertEquals("/orderask/mdt_ask_order_expert", path(factory, HHReplyType.Discuss));
        assertFalse(factory.getMessageContent() instanceof DoctorMessageSender);
    }

    /** Sends text as the detail screen does: a local bubble, sent, then the thread from the server. */
    private static MessageItem send(String orderId, HHReplyType type, String text) {
        // send polls with UserScreens.until until netStatus leaves sending, then returns the
        // bubble with whatever status it reached; callers assert which one.
        ReplyMessageFactory factory = new ReplyMessageFactory(RuntimeEnvironment.getApplication(), orderId);
        factory.updateMessageType(type);
        BaseMessageContent content = factory.getMessageContent();
        content.setmText(text);
        MessageItem bubble = MessageListBuilder.convertEntity(content.creatLocalViewModel());
        // what HHMessageAdapter.addLocalEntity does after adding the bubble to the list
        bubble.getModel().send();
        UserScreens.until(() -> bubble.getModel().netStatus != HHNetStatus.sending, 0, 15000);
        return bubble;
    }

    @Test
    public void aReplyShowsAsASendingBubbleThenJoinsTheThreadAndMovesTheState() {
        OrderListRulesTest.login("13800000002");
        ReplyMessageFactory factory = new ReplyMessageFactory(RuntimeEnvironment.getApplication(), "20240601002");
        factory.updateMessageType(HHReplyType.ESupp);
        BaseMessageContent content = factory.getMessageContent();
        content.setmText("请补充血常规");
        // This bubble is only built and checked, never sent; the thread gains one entry, from the
        // send call below.
        MessageItem bubble = MessageListBuilder.convertEntity(content.creatLocalViewModel());
        // own text, shown as sending until the server answers
        assertEquals(6, bubble.getItemType());
        assertEquals(HHNetStatus.sending, bubble.getModel().netStatus);

        assertEquals(HHNetStatus.success, send("20240601002", HHReplyType.ESupp, "请补充血常规").getModel().netStatus);
        HHConsulationModel order = DetailMenuRulesTest.order("002");
        // ESupp moves order 002 to ADDSUPPLEMENT. The thread's last entry carries the ESupp
        // status, the text and the expert's name.
        assertEquals(HHConsulationState.ADDSUPPLEMENT.getCode(), order.state);
        HHOrderAskModel last = order.orderaskList.get(order.orderaskList.size() - 1);
        assertEquals(HHReplyType.ESupp.getStatus(), last.status);
        assertEquals("请补充血常规", last.comments);
        assertEquals("陈静", last.doctor.name);

        OrderListRulesTest.login("13800000001");
        // As the asking doctor, the DSupp answer puts the order back to ACCEPTED.
        assertEquals(HHNetStatus.success, send("20240601002", HHReplyType.DSupp, "血常规正常").getModel().netStatus);
        order = DetailMenuRulesTest.order("002");
        assertEquals(HHConsulationState.ACCEPTED.getCode(), order.state);
        // in the asking doctor's thread the reply is their own text, the expert's a received one
        ArrayList<MessageItem> thread = MessageListBuilder.getMessagelist(order, RuntimeEnvironment.getApplication());
        assertEquals(1, thread.get(thread.size() - 2).getItemType());
        assertEquals(6, thread.get(thread.size() - 1).getItemType());

        OrderListRulesTest.login("13800000002");
        // The expert's Total reply finishes the order and sets isask to 1.
        assertEquals(HHNetStatus.success, send("20240601002", HHReplyType.Total, "建议随访").getModel().netStatus);
        order = DetailMenuRulesTest.order("002");
        assertEquals(HHConsulationState.FINISHED.getCode(), order.state);
        assertEquals(1, order.isask);
    }

    @Test
    public void aReplyTheOrderDoesNotAllowFailsAndStaysMarked() {
        OrderListRulesTest.login("13800000001");
        // the expert has not asked for a supplement on this order
        MessageItem bubble = send("20240601002", HHReplyType.DSupp, "补充");
        // The server refuses DSupp here, and the bubble ends with the fail status rather than
        // staying sending.
        assertEquals(HHNetStatus.fail, bubble.getModel().netStatus);
    }
}
