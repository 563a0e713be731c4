/*
 * init accepts a context and does nothing with it.
 */
package app.galmenix.com.hhsdk.net;

import android.content.Context;

public class NetInitializer {
    public static void init(Context context){
    }
}
