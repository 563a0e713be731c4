/*
 * Lets Robolectric tests act on real activities while the app's network calls are answered on
 * other threads. until is the single wait: it advances the main looper and sleeps in turns, so
 * callbacks posted by background work get run. tap, opened and toast build on it or on idling the
 * looper. View lookups walk only the visible tree, depth-first, and match exact TextView text.
 */
package pacs.app.galmenix.com.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** For the user screens' tests: waiting while the app works, the screen the app opens next, texts on screen. */
public final class UserScreens {
    private UserScreens() {
    }

    /** Runs the main looper, 20 ms of clock at a time, until the condition holds (about 10 s at most). */
    public static void until(BooleanSupplier condition) {
        until(condition, 20, 10000);
    }

    /**
     * The tests' one wait: runs the main looper until the condition holds, the stand-in answering
     * meanwhile; each round moves the clock by step ms (0: not at all) and sleeps as long (20 ms at
     * least), for about max ms.
     */
    public static void until(BooleanSupplier condition, int step, int max) {
        // Each round sleeps at least 20 ms even when step is 0, so other threads get time; with
        // the defaults, 20 ms rounds over 10000 ms make up to 500 rounds.
        int pause = Math.max(step, 20);
        boolean done = false;
        // The condition is checked before every round and kept in done, so a condition that
        // already holds returns without idling or sleeping.
        for (int waited = 0; waited < max && !(done = condition.getAsBoolean()); waited += pause) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(pause);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more check after the last round, so work that finished during the final sleep still
        // counts.
        assertTrue("timed out", done || condition.getAsBoolean());
    }

    /** The next of the app's activities that from started (the permission requests passed over), checked to be of the class, and opened with its intent. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes each intent off the queue, so intents with no component are
        // dropped and polling moves on to the next one.
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertTrue(next[0].toString(), type.getName().equals(next[0].getComponent().getClassName()));
        // The returned activity is a fresh Robolectric build from that intent, so a result it sets
        // reaches from only when passed back by hand, as handBack does.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The screen that a started for a result hands its result back to from. */
    public static void handBack(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Taps the view showing the text (exact): the clickable view or list row around it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text + " in " + texts(root), view != null);
        // Climbs from the matched text to the nearest clickable ancestor, but stops at a
        // RecyclerView's direct child, so a list row is clicked, never the list itself.
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling here runs what the click posted before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree; the first match in depth-first order
        // wins, so a later view with the same text is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        // Idling first lets toasts posted from callbacks appear; null means no toast has been
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The shown texts under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so the list printed in tap's failure message holds only what
        // can be read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
