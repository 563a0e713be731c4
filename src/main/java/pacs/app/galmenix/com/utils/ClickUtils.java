/*
 * Debounces taps with one static timestamp shared by every caller, so a tap on one button can mark
 * a quick tap on another as fast.
 */
package pacs.app.galmenix.com.utils;

import android.os.SystemClock;

/**
 * Tells a tap that follows the last one too closely (a double tap on a button that sends a request).
 */
public class ClickUtils {
    private static final long MIN_INTERVAL_MS = 800;
    /**
     * Starting at minus the interval means the very first call never counts as fast, since
     * elapsedRealtime is never negative.
     */
    private static long lastClickTime = -MIN_INTERVAL_MS;

    /** True when the previous tap was less than 800 ms ago; each call counts as a tap. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
