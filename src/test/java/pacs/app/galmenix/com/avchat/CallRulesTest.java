/*
 * Three rule checks that need no server: AvChatErrorMapper's mapping from code to string, the room
 * id that CallSession derives from an order id, and the age filter of TimMessageDispatcher. The
 * last check resets TimPeer, initialises TIM, logs in, registers a listener and then delivers two
 * custom messages with given send times before running the main looper.
 */
package pacs.app.galmenix.com.avchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TimPeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.trtc.session.CallSession;
import pacs.app.galmenix.com.avchat.trtc.tim.TimInitializer;
import pacs.app.galmenix.com.avchat.trtc.tim.TimMessageDispatcher;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * The rules the calls rest on: NIM failure codes and their messages, the TRTC room id taken from
 * the order id, and TIM signalling older than 50 s being dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallRulesTest {

    @Test
    public void failureCodesHaveTheirMessagesAndUnknownCodesNone() {
        assertEquals(R.string.hh_av_call_failed_offline, AvChatErrorMapper.getErrorMessageRes(11001));
        // An unmapped code gives 0, meaning no string resource.
        assertEquals(0, AvChatErrorMapper.getErrorMessageRes(12345));
    }

    @Test
    public void roomIdIsTheOrderIdsLastSixDigits() {
        // The last six characters, 000042, parse as 42.
        assertEquals(42, roomId("HH2019000042"));
        // An id shorter than six characters gives 0, as a null id does.
        assertEquals(0, roomId("12345"));
        assertEquals(0, roomId(null));
    }

    private static int roomId(String orderId) {
        HHConsulationModel order = new HHConsulationModel();
        order.orderid = orderId;
        return new CallSession(RuntimeEnvironment.getApplication(), order).getRoomId();
    }

    @Test
    public void signallingOlderThanFiftySecondsIsDropped() {
        TimPeer.reset();
        TimInitializer.init(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        // Both callbacks are empty: the login result is not awaited, because only the dispatcher's
        // listener is under test.
        TIMManager.getInstance().login("50001", "sig", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TimMessageDispatcher.getInstance(RuntimeEnvironment.getApplication())
                .addNewMessageListener((body, json) -> heard.add(body.getCommand()));
        // deliverCustom takes the send time in seconds, so the current millisecond time is divided
        // by 1000.
        long now = System.currentTimeMillis() / 1000;
        // A message 60 s old is past the 50 s limit and is dropped, while the one 5 s old below is
        // kept.
        TimPeer.deliverCustom("10086", "{\"command\":\"BUSY\",\"orderId\":\"A1\"}".getBytes(StandardCharsets.UTF_8), now - 60);
        TimPeer.deliverCustom("10086", "{\"command\":\"CANCEL\",\"orderId\":\"A1\"}".getBytes(StandardCharsets.UTF_8), now - 5);
        shadowOf(Looper.getMainLooper()).idle();
        // The dispatcher is reached through getInstance, so the listener is removed here to keep
        // it out of later tests.
        TimMessageDispatcher.getInstance(RuntimeEnvironment.getApplication()).clearListener();
        assertEquals(1, heard.size());
        assertEquals("CANCEL", heard.get(0));
    }
}
