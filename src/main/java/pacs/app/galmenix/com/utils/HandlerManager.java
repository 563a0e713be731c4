/*
 * Hands out Handlers: main-thread ones built from a Context, and background ones bound to
 * HandlerThreads kept one per tag in a map. newHandler(tag) asks obtainThread for that tag's
 * thread, which is created and started on first use, and then wraps the thread's Looper in a new
 * Handler. As a result, every handler made for one tag runs its messages in order on the same
 * thread.
 */
package pacs.app.galmenix.com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

public class HandlerManager {
    private final HashMap<String, HandlerThread> threadMap;
    private static HandlerManager instance;
    private static Handler mainHandler;

    public static synchronized HandlerManager sharedInstance() {
        if (null == instance) instance = new HandlerManager();
        return instance;
    }

    public static Handler sharedHandler(Context cs) {
        // Only the first main-looper Handler is cached, and later calls ignore the Context they
        // pass.
        if (null == mainHandler) mainHandler = new Handler(cs.getMainLooper());
        return mainHandler;
    }

    public static final Handler newHandler(Context cs) {
        return new Handler(cs.getMainLooper());
    }

    private HandlerManager() {
        threadMap = new HashMap<String, HandlerThread>();
    }

    public final Handler newHandler() {
        return newHandler("Default");
    }

    public final Handler newHandler(String tag) {
        Handler ret;
        HandlerThread thread;
        thread = obtainThread(tag);
        ret = new Handler(thread.getLooper());
        return ret;
    }

    private HandlerThread obtainThread(String the_key) {
        HandlerThread thread;
        synchronized (threadMap) {
            thread = threadMap.get(the_key);
            if (null == thread) {
                String tag = buildThreadName(the_key);
                thread = new HandlerThread(tag);
                // The thread is started before it is stored, so getLooper in newHandler gets a
                // live looper rather than null.
                thread.start();
                threadMap.put(the_key, thread);
            }
        }
        return thread;
    }

    private static String buildThreadName(String tag) {
        StringBuilder hBuilder = new StringBuilder();
        // Null or empty keys become "HT-Default", so the keys "" and "Default" get separate
        // threads that share the same name.
        hBuilder.append("HT-").append(TextUtils.isEmpty(tag) ? "Default" : tag);
        String ret = hBuilder.toString();
        return ret;
    }

}
