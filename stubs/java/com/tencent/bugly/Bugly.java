// Stand-in for Tencent Bugly's Bugly (crash reporting). The served com.tencent.bugly:crashreport_upgrade 1.4.2 is
// Java 7 bytecode without stack map frames: a JVM refuses to load it (VerifyError in Bugly.init), so the app
// could not start under Robolectric. Crash reporting is a service that is not rebuilt: init does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
