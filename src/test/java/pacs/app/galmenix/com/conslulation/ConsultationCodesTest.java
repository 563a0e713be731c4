package pacs.app.galmenix.com.conslulation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.HashSet;

import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.reply.config.HHReplyType;
import pacs.app.galmenix.com.message.HHMessageStatus;

/**
 * The codes the consultation lists, menus and thread read from the server's order state and
 * reply status, and the groups of the history tabs.
 */
public class ConsultationCodesTest {

    @Test
    public void stateCodesConvertBothWays() {
        // ConsulationCreateViewModel writes -1 for a draft and 0 for a submission
        assertEquals(HHConsulationState.DRAFT, HHConsulationState.convert(-1));
        assertEquals(HHConsulationState.SUBMIT, HHConsulationState.convert(0));
        for (HHConsulationState state : HHConsulationState.values()) {
            assertEquals(state, HHConsulationState.convert(state.getCode()));
        }
        // an unknown code never leaves the menu builders without a state
        assertEquals(HHConsulationState.SUBMIT, HHConsulationState.convert(99));
    }

    @Test
    public void historyTabsAndTheTabOfAGroup() {
        assertArrayEquals(new HHGroup[]{HHGroup.request, HHGroup.response, HHGroup.mdt, HHGroup.dept},
                HHGroup.historyTypes(false));
        HHGroup[] withPathology = HHGroup.historyTypes(true);
        assertEquals(HHGroup.bingli, withPathology[withPathology.length - 1]);
        assertEquals(0, HHGroup.indexOfHistory(HHGroup.request));
        assertEquals(1, HHGroup.indexOfHistory(HHGroup.response));
        assertEquals(0, HHGroup.indexOfHistory(HHGroup.innerRequest));
        assertNotEquals(HHGroup.request.getGroupTitle(), HHGroup.response.getGroupTitle());
    }

    @Test
    public void replyStatusesAreDistinctAndReadBackInTheThread() {
        HashSet<Integer> statuses = new HashSet<>();
        for (HHReplyType type : HHReplyType.values()) statuses.add(type.getStatus());
        assertEquals(HHReplyType.values().length, statuses.size());
        // ExpertMessageSender hides 201 and 203 from the requesting doctor: the MDT discussion
        // and a member's own reply
        assertEquals(201, HHReplyType.Discuss.getStatus());
        assertEquals(203, HHReplyType.Single.getStatus());
        assertEquals(HHMessageStatus.supplement, HHMessageStatus.convert(HHReplyType.DSupp.getStatus()));
        // FeedbackSender sends 300
        assertEquals(HHMessageStatus.feedback, HHMessageStatus.convert(300));
        assertEquals(HHMessageStatus.normal, HHMessageStatus.convert(HHReplyType.Total.getStatus()));
    }
}
