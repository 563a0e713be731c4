/*
 * Helpers shared by the expert screen tests. login prepares SpStore and the image loader, then
 * logs in through AccountManager and blocks until the server answers. waitFor, tap and click
 * advance the Robolectric main looper, so work the app has posted and server replies get to run.
 * texts and tap find views by their shown text through UserScreens. Tests call login first and
 * then drive screens only through these helpers, so that every action is followed by looper time.
 */
package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.storage.SpStore;

import apistub.ApiServerRule.Reply;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.RuntimeEnvironment;

import pacs.app.galmenix.com.user.UserScreens;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** For the expert screens' tests: the seeded doctor logged in, waiting while the app works, texts on screen. */
final class Screens {
    private Screens() {
    }

    static void login(Application app) {
        SpStore.init(app);
        // the image loader the app starts (AppInitializer.config)
        if (!ImageLoader.getInstance().isInited()) ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        Reply reply = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", reply);
        // Fails right here when the login does not succeed, instead of later on some screen.
        assertTrue(reply.await().success);
    }

    /** Runs the main looper (frames included) until done, the stand-in's replies arriving meanwhile. */
    static void waitFor(BooleanSupplier done) {
        UserScreens.until(done);
        // The extra 50 ms of looper time lets tasks posted just as the condition turned true run
        // as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The shown texts under root, in order. */
    static List<String> texts(View root) {
        return UserScreens.texts(root);
    }

    /** The content of the last pop-up shown. */
    static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives null both when no pop-up was ever shown and when the latest one is already
        // dismissed.
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the view with the text, or the row holding it. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = UserScreens.find(root, text);
        assertTrue("not shown: " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** Clicks and lets the click's follow-ups run (ButterKnife's debounce is cleared by a posted task). */
    static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
