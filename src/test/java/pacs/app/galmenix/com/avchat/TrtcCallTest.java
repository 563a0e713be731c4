/*
 * Drives one TRTC video call from start to finish against the API server rule and the TimPeer and
 * TrtcPeer test peers. Setup resets both peers and boots the SDK and TIM. It then edits the seeded
 * order so it names expert 50002 and carries a Tencent token. After the account login and the
 * detail request, the test logs into TIM with that token and launches the call screen. It plays
 * the expert's side through TrtcPeer and hangs up, then checks room membership, the custom
 * messages sent to the expert and the video records the server received.
 */
package pacs.app.galmenix.com.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.dicom.AppStart.until;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.galmenix.com.hhsdk.SdkBootstrap;
import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TimPeer;
import com.tencent.trtc.TrtcPeer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.trtc.TrtcChatAct;
import pacs.app.galmenix.com.avchat.trtc.tim.TimClient;
import pacs.app.galmenix.com.avchat.trtc.tim.TimInitializer;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;

/**
 * An order whose video runs over TRTC (it carries a Tencent token) is called as the video
 * detail screen does it: TIM login with the token, then the TRTC screen enters the order's room
 * and signals CALL to the expert; the expert enters and speaks, the screen shows the expert's
 * video large and starts the call; hanging up leaves the room, signals INTERRUPT and writes the
 * call's records. TimInitializer.init is what HHApplication starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrtcCallTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void outgoingCallIsAcceptedAndHungUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets butterknife's static debouncing flag to true so performClick on bound views reaches
        // their handlers; the flag is static and outlives a single test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Both peers keep static state, so they are reset first; the wait for exactly one message
        // to 50002 below relies on the count starting at zero.
        TimPeer.reset();
        TrtcPeer.reset();
        SdkBootstrap.init(app);
        TimInitializer.init(app);
        // The record is edited in the server state before any request, so the detail fetched below
        // already carries expert uuid 50002 and token sig-50001.
        JsonObject record = api.server.state.find("orders", "orderid", "20240601005");
        record.addProperty("doctorUuid", "50002");
        JsonObject message = new JsonObject();
        message.addProperty("tencentToken", "sig-50001");
        record.add("orderMessage", message);
        Reply login = new Reply();
        // The login reply is awaited before the detail is requested; assertTrue reports the
        // reply's reason as its failure message.
        AccountManager.getInstance(app).login("13800000001", "123456", login);
        assertTrue(login.await().reason, login.success);
        HHConsulationDetailController detail = new HHConsulationDetailController("20240601005", app);
        Reply loaded = new Reply();
        detail.requestDetail(loaded);
        assertTrue(loaded.await().reason, loaded.success);
        HHConsulationModel order = detail.mData.order;
        assertTrue(order.fromTrtc());

        Reply timLogin = new Reply();
        // TIM login uses the token read back from the loaded order rather than the literal, so the
        // token's trip through orderMessage is checked too.
        TimClient.login(app, order.orderMessage.tencentToken, timLogin::onResult);
        assertTrue(timLogin.await().reason, timLogin.success);
        // A plain host activity only starts TrtcChatAct; its next started intent is then built
        // into the call screen so the extras set by call reach it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrtcChatAct.call(host, order);
        TrtcChatAct act = Robolectric.buildActivity(TrtcChatAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The CALL signal goes out asynchronously after the screen enters the room, so the test
        // waits for the first message to 50002 before checking room membership and the cancel
        // button.
        until(() -> TimPeer.customDataSentTo("50002").size() == 1);
        assertTrue(TrtcPeer.isAppInRoom());
        assertTrue(TimPeer.customDataSentTo("50002").get(0).contains("\"command\":\"CALL\""));
        assertEquals(View.VISIBLE, act.mCancelBtn.getVisibility());

        // The expert's entering the room with audio on is what switches the screen to its chatting
        // view, with the expert's video in the large preview.
        TrtcPeer.enterRoom("50002");
        TrtcPeer.setAudioAvailable("50002", true);
        until(() -> act.mChating.getVisibility() == View.VISIBLE);
        assertSame(act.findViewById(R.id.large_size_preview), TrtcPeer.remoteViewOf("50002"));

        // Hanging up finishes the screen, leaves the room and sends a second message, so index 1
        // holds INTERRUPT after CALL at index 0.
        act.findViewById(R.id.hand_up).performClick();
        until(act::isFinishing);
        assertFalse(TrtcPeer.isAppInRoom());
        assertTrue(TimPeer.customDataSentTo("50002").get(1).contains("\"command\":\"INTERRUPT\""));
        // Three records arrive asynchronously, in the order connect, start, end. Each has
        // channelid 601005, the last six digits of order 20240601005.
        until(() -> api.server.state.table("video_records").size() == 3);
        List<String> actions = new ArrayList<>();
        for (JsonObject written : api.server.state.table("video_records")) {
            assertEquals("601005", written.get("channelid").getAsString());
            actions.add(written.get("actionType").getAsString());
        }
        assertEquals("[connect, start, end]", actions.toString());
    }
}
