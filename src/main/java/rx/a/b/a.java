/*
 * Supplies RxJava Schedulers that run work on an Android Looper. mainThread lazily builds one
 * shared instance, preferring the scheduler from the RxAndroidPlugins hook and otherwise using a b
 * on the main looper. reset drops that instance, so the next call builds it again and reads the
 * hook anew.
 */
package rx.a.b;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;

public final class a {

    private static final AtomicReference<a> a_4 = new AtomicReference<>();
    private final Scheduler b;

    private static a a() {
        a ret;
        // Creation needs no lock: when two threads race, compareAndSet lets only one instance in,
        // and the losing thread loops to read the winner's.
        while (true) {
            ret = a_4.get();
            if (ret != null) {
                break;
            }
            ret = new a();
            if (a_4.compareAndSet(null, ret)) {
                break;
            }
        }
        return ret;
    }

    private a() {
        Scheduler mainThreadScheduler = RxAndroidPlugins.getInstance().getSchedulersHook().getMainThreadScheduler();
        b = null != mainThreadScheduler ? mainThreadScheduler : new b(Looper.getMainLooper());
    }

    public static Scheduler mainThread() {
        return a().b;
    }

    public static Scheduler from(Looper looper) {
        if (null == looper) {
            throw new NullPointerException("looper == null");
        }
        Scheduler ret = new b(looper);
        return ret;
    }

    public static void reset() {
        a_4.set(null);
    }
}
