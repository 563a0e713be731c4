/*
 * Static, mutable values that other classes read at call time; RequestHeaders, for instance, sends
 * platform and appVersion with every request.
 */
package app.galmenix.com.hhsdk.b;

import android.os.Build;

import java.util.UUID;

/**
 * What the app tells the server about itself; AppInitializer and SdkBootstrap fill it at start.
 */
public class AppInfo {
    public static boolean debugMode;
    public static boolean testMode;
    public static String appVersion = "";
    public static String pid = "1001";
    public static String appId = "1001";
    public static String platform = "android";
    /**
     * Copied from platform when the class loads, so a later change to platform does not reach it.
     */
    public static String actionSource = platform;
    public static String coopId = "";
    public static String deviceId;

    public static boolean isTest() {
        return testMode;
    }

    /**
     * An id built from the device's build fields: the same device gives the same id.
     */
    public static String getUniquePsuedoID() {
        String seed = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // A name-based UUID (version 3, MD5 of the seed bytes), so devices whose build fields are
        // identical share an id.
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
    }
}
