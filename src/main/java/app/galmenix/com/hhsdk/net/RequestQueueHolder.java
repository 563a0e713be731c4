/*
 * Lazily creates one Volley RequestQueue for the whole process and returns it on every call. The
 * application context is preferred so the queue does not hold on to an activity.
 */
package app.galmenix.com.hhsdk.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {

    private static RequestQueue queue;

    public static RequestQueue getApplactionQueue(Context context) {
        // Not synchronized, so concurrent first calls could each build a queue.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }

        return queue;
    }
}
