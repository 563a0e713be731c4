/*
 * bindActivity keeps the application context rather than the activity, so holding it statically
 * keeps no activity alive. Each call replaces the one held before.
 */
package pacs.app.galmenix.com.uikit;

import android.content.Context;

/**
 * Keeps the application context that every HHBindActivity hands over on creation.
 */
public class AppContextHolder {
    private static Context appContext;

    public static void bindActivity(Context context) {
        appContext = context.getApplicationContext();
    }
}
