/*
 * Exercises the incoming-call path inside the real HHApplication with the loopback server, after a
 * login through AccountManager. NimCallPeer delivers calls that name a caller and an order id; the
 * test catches the activity start that the app issues, builds HHAvChatAct from that intent, and
 * clicks accept and hang-up while AppStart.until waits for each effect. The server's state tables
 * record the heartbeats and the call's start and end records, which the test reads back. The
 * second test checks that two calls ringing together each get a screen whose order matches the one
 * the call named.
 */
package pacs.app.galmenix.com.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.avchat.NimCallPeer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.HHApplication;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.dicom.AppStart;

/**
 * Incoming calls, with the app's own start (HHApplication registers the incoming-call observer): a NIM
 * call rings, AvChatAcceptor loads the order it names and opens the call screen; while that
 * screen is open (the call lock) a second call opens nothing; the doctor accepts, the call timer
 * runs and beats, hanging up writes the call's records.
 */
@RunWith(RobolectricTestRunner.class)
public class NimCallTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** The call stand-in and the acceptor outlive a test; the next test's app starts with its own. */
    @After
    public void forgetTheCalls() {
        NimCallPeer.reset();
        // Clearing the private static instance by reflection makes the next test's app build a new
        // AvChatAcceptor.
        ReflectionHelpers.setStaticField(AvChatAcceptor.class, "instance", null);
    }

    @Test
    public void incomingCallIsAcceptedTimedAndHungUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HHApplication);
        // Sets Butter Knife's static debounce flag back on in case an earlier click left it off,
        // so the accept and hang-up clicks below are delivered.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Reply login = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", login);
        assertTrue(login.await().reason, login.success);

        // The second argument is the order id that the call carries as its extra, which is the
        // order loaded before the screen opens.
        AVChatData call = NimCallPeer.deliverIncomingCall("10086", "20240601005");
        // The screen starts only after the order has loaded, so the test waits for the start
        // instead of checking at once.
        AppStart.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(HHAvChatAct.class.getName(), screen.getComponent().getClassName());
        HHAvChatAct act = Robolectric.buildActivity(HHAvChatAct.class, screen).setup().get();
        // A fresh call shows the incoming layout.
        assertEquals(View.VISIBLE, act.mIncoming.getVisibility());
        assertEquals("陈静", ((TextView) act.mProfile.findViewById(R.id.name)).getText().toString());

        // the call lock: a second call while this one rings opens no screen
        AVChatData second = NimCallPeer.deliverIncomingCall("10087", "20240601005");
        pause(Duration.ofMillis(500));
        // No new activity was started, yet the second call is still open on the NIM side rather
        // than hung up.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(NimCallPeer.isCallOpen(second.getChatId()));

        act.findViewById(R.id.accept).performClick();
        // Accepting swaps the incoming layout for the in-call one.
        AppStart.until(() -> act.mChating.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, act.mIncoming.getVisibility());
        // 2.5 s lets the call timer tick at least once and write a time.
        pause(Duration.ofMillis(2500));
        assertFalse(act.mTimeLabel.getText().toString().isEmpty());
        // At least one heartbeat must reach the server while the call runs.
        AppStart.until(() -> !api.server.state.table("video_heartbeats").isEmpty());

        act.findViewById(R.id.hand_up).performClick();
        AppStart.until(act::isFinishing);
        assertFalse(NimCallPeer.isCallOpen(call.getChatId()));
        // Hanging up closes the NIM call, and the server ends with exactly two records for it.
        AppStart.until(() -> api.server.state.table("video_records").size() == 2);
        List<String> actions = new ArrayList<>();
        for (JsonObject record : api.server.state.table("video_records")) {
            assertEquals("20240601005", record.get("orderId").getAsString());
            assertEquals(String.valueOf(call.getChatId()), record.get("channelid").getAsString());
            actions.add(record.get("actionType").getAsString());
        }
        // Both records carry this call's order and channel, and they arrive as start, then end.
        assertEquals("[start, end]", actions.toString());
        assertEquals("1001", api.server.state.table("video_heartbeats").get(0).get("doctorid").getAsString());
        // Once the call screen finishes, the call lock is released.
        assertFalse(CallLock.Companion.isLock());
    }

    @Test
    public void twoCallsRingingTogetherEachOpenWithTheirOwnOrder() {
        Application app = RuntimeEnvironment.getApplication();
        Reply login = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", login);
        assertTrue(login.await().reason, login.success);

        NimCallPeer.deliverIncomingCall("10086", "20240601005");
        NimCallPeer.deliverIncomingCall("10087", "20240601001");
        // The screens are not assumed to open in call order; each started intent is checked on its
        // own.
        for (int screens = 0; screens < 2; screens++) {
            AppStart.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent screen = shadowOf(app).getNextStartedActivity();
            // AVCHATDATA holds the call and CMODEL the loaded order; each call's extra must match
            // its own order's id.
            String calledFor = ((AVChatData) screen.getSerializableExtra("AVCHATDATA")).getExtra();
            assertEquals(calledFor, ((HHConsulationModel) screen.getSerializableExtra("CMODEL")).orderid);
        }
    }

    /** Lets the clock run (the call timer ticks in real time). */
    private static void pause(Duration duration) {
        // The end is measured on SystemClock.uptimeMillis, and AppStart.until keeps waiting until
        // that time passes.
        long end = SystemClock.uptimeMillis() + duration.toMillis();
        AppStart.until(() -> SystemClock.uptimeMillis() >= end);
    }
}
