/*
 * Checks the invite history kept in SpStore: a name added again is not stored twice, and the first
 * copy keeps its place.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.galmenix.com.hhsdk.storage.SpStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.expert.invite.data.InviteCache;

/**
 * The experts' data the app keeps itself: the invite history of the invite screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpertDataTest {

    @Test
    public void theInviteHistoryPutsANewNameFirstAndKeepsEachOnce() {
        // SpStore must be initialised before InviteCache reads or writes, because the history
        // lives there.
        SpStore.init(RuntimeEnvironment.getApplication());
        InviteCache.addCache("张国华");
        InviteCache.addCache("王强");
        InviteCache.addCache("张国华");
        // After adding names A, B and A again, the history is [B, A]: the repeated A neither
        // duplicates nor moves.
        assertEquals("[王强, 张国华]", InviteCache.getCacheList().toString());
    }
}
