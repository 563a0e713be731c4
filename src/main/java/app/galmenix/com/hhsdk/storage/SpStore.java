/*
 * Keeps the SDK's SharedPreferences and its context in static fields, so any class can read and
 * write string values without passing a context around. LocalStore also takes its files folder
 * from getContext.
 */
package app.galmenix.com.hhsdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store (shared preferences "hh_sdk"). init, or check, must run once before
 * the first read or write; SdkBootstrap does it at start.
 */
public class SpStore {
    private static SharedPreferences preferences;
    private static Context appContext;

    public static void init(Context context) {
        // The application context lets the static field outlive any activity passed in. The given
        // context is used only when getApplicationContext returns null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = appContext.getSharedPreferences("hh_sdk", Context.MODE_PRIVATE);
    }

    public static void check(Context context) {
        // Once preferences is set, later calls change nothing.
        if (preferences == null) init(context);
    }

    public static Context getContext() {
        return appContext;
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getValue(String key) {
        // Reads made before init return null instead of touching preferences.
        return preferences == null ? null : preferences.getString(key, null);
    }

    public static void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
