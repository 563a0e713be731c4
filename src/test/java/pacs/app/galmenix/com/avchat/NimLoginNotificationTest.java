/*
 * Runs NIM login and notification handling without the app's own start: setUp resets NimPeer,
 * initialises the SDK directly and registers the test on the default EventBus, whose HHCEvent
 * posts land in events. The first test logs the account in, logs NIM in with the account's token,
 * checks the cached info and logs out. Both tests start HHApplicationMessage and push custom
 * notifications through NimPeer, and only those with a known command and an orderId become events,
 * in the order they were sent.
 */
package pacs.app.galmenix.com.avchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.galmenix.com.hhsdk.SdkBootstrap;
import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.netease.nimlib.sdk.NimPeer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.conslulation.event.HHCEvent;
import pacs.app.galmenix.com.conslulation.event.HHCEventType;
import pacs.app.galmenix.com.message.HHApplicationMessage;
import pacs.app.galmenix.com.user.UserScreens;

/**
 * NIM login with the account's video token, logout, and NIM custom notifications turned
 * into the app's events. HHApplicationMessage.start() is what NimSdkInitializer.init starts in the
 * main process (NimSdkInitializer waits on HHLaunchAct).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NimLoginNotificationTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Appended to by onEvent in delivery order and read after the main looper has been idled.
     */
    private final List<HHCEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(HHCEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        NimPeer.reset();
        SdkBootstrap.init(RuntimeEnvironment.getApplication());
        // Registered for each test and unregistered in tearDown, so one test's events never reach
        // another test's list.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void logsInWithTheVideoTokenAndTurnsNotificationsIntoEvents() {
        Reply login = new Reply();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).login("13800000001", "123456", login);
        assertTrue(login.await().reason, login.success);

        // Runs after the account login, since the NIM account and token come from it.
        NimLoginManager.getInstance().login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50001", NimPeer.loggedInAccount());
        // The cached info arrives after the login itself, so it is polled for rather than asserted
        // at once.
        UserScreens.until(() -> NimLoginManager.getInstance().getCacheInfo() != null, 0, 2000);
        assertEquals("50001", NimLoginManager.getInstance().getAccount());

        HHApplicationMessage.start();
        NimPeer.sendCustomNotification("{\"orderId\":\"A1\",\"command\":\"mdt_ask_talk\"}");
        NimPeer.sendCustomNotification("{\"orderId\":\"A2\",\"command\":\"REJECT_wmp\"}");
        // The unknown command and the following notification without an orderId produce no event,
        // so only two of the four count.
        NimPeer.sendCustomNotification("{\"orderId\":\"A3\",\"command\":\"unknown\"}");
        NimPeer.sendCustomNotification("{\"command\":\"mdt_ask_talk\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // message holds the notification's orderId.
        assertEquals(2, events.size());
        assertEquals(HHCEventType.MdtNewMessage, events.get(0).type);
        assertEquals("A1", events.get(0).message);
        assertEquals(HHCEventType.REJECT_wmp, events.get(1).type);
        assertEquals("A2", events.get(1).message);

        NimLoginManager.getInstance().loginOut();
        // loginOut takes effect at once, with no looper idle needed before the check.
        assertNull(NimPeer.loggedInAccount());
    }

    @Test
    public void aNotificationThatIsNotJsonIsIgnoredAndTheNextOnesStillBecomeEvents() {
        HHApplicationMessage.start();
        // A body that fails to parse is skipped, and later notifications are still handled.
        NimPeer.sendCustomNotification("not json");
        NimPeer.sendCustomNotification("{\"orderId\":\"A1\",\"command\":\"mdt_ask_talk\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals(HHCEventType.MdtNewMessage, events.get(0).type);
        assertEquals("A1", events.get(0).message);
    }
}
