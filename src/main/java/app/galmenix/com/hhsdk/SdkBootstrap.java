/*
 * Has a single static entry point, which passes the Application to SpStore.init; nothing else in
 * the SDK is set up here.
 */
package app.galmenix.com.hhsdk;

import android.app.Application;

import app.galmenix.com.hhsdk.storage.SpStore;

public class SdkBootstrap {
    /**
     * Opens the SDK's stores; runs once at start, before any account or cache call.
     */
    public static void init(Application application) {
        SpStore.init(application);
    }
}
