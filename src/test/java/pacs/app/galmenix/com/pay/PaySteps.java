/*
 * Static helpers for the pay tests. logIn must run before any controller or screen call. tap and
 * until keep the main looper running so posted work and server replies are delivered.
 */
package pacs.app.galmenix.com.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import pacs.app.galmenix.com.user.UserScreens;

/**
 * Steps the pay tests share: what the app starts (the image loader), logging in, an order of
 * the logged-in doctor in the API stand-in, and waiting for replies while the main looper runs.
 */
public final class PaySteps {
    private PaySteps() {
    }

    public static Application logIn(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        // ImageLoader is a process-wide singleton, so it is initialised only the first time any
        // test logs in.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        Reply login = new Reply();
        AccountManager.getInstance(app).login(phone, "123456", login);
        // A failed login stops the test here, with the server's reason as the message.
        assertTrue(login.await().reason, login.success);
        return app;
    }

    /** Adds an order record (JSON, lenient) to the stand-in's orders. */
    public static JsonObject order(ApiServerRule api, String json) {
        JsonObject order = new JsonParser().parse(json).getAsJsonObject();
        api.server.state.table("orders").add(order);
        return order;
    }

    /**
     * A user's tap: the click, then the main looper runs (ButterKnife's click debouncing takes
     * the next click only after its posted reset has run).
     */
    public static void tap(View view) {
        // Asserting performClick's result fails the test when the view has no click listener to
        // handle the tap.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, 20 ms of clock at a time, until the condition holds (about 15 s at most). */
    public static void until(BooleanSupplier condition) {
        UserScreens.until(condition, 20, 15000);
    }
}
