/*
 * Holds the host's back stack as a list of Robolectric activity controllers that the host drives
 * from outside. step() takes the starts Robolectric recorded and passes each to launch(), then
 * closes every entry whose activity is finishing. launch() resolves the intent and applies
 * CLEAR_TASK, CLEAR_TOP and single-top reuse, then builds and sets up the new activity between
 * pausing and stopping the old top. Results travel from a closed entry to its caller entry;
 * requests that leave the app wait in device for the host's pick command. All lifecycle calls go
 * through this class, and each entry's stopped flag keeps them in a valid order.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The console host's back stack. Robolectric only records the activities an app starts; this
 * launches them (pausing and stopping the one below), closes those that finish, and hands a
 * started-for-result activity's result back to the one that started it.
 */
class ActivityStack {
    /**
     * One stack slot. caller is set only for a start with a request code of 0 or more. stopped
     * records whether the controller was stopped, so pause and stop are never repeated and a
     * stopped entry is restarted before it resumes.
     */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        /**
         * The intent as the app sent it, before any resolved component was set, so the caller's
         * receiveResult can match it to the request it recorded.
         */
        Intent intent;
        int requestCode;
        Entry caller;
        boolean stopped;
    }

    /**
     * The bottom of the stack is index 0 and the top is the last element; top() reads the last one
     * and returns null when the list is empty.
     */
    private final List<Entry> entries = new ArrayList<>();
    /** Every activity that was ever on the stack (their windows are not dialogs). */
    final List<Activity> seen = new ArrayList<>();

    /** The last request for a result that left the app (a picker, the camera), until `pick` answers it. */
    Asked device;

    static final class Asked {
        final Activity activity;
        final Intent intent;

        Asked(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }
    }

    Activity top() {
        return entries.isEmpty() ? null : entries.get(entries.size() - 1).activity;
    }

    /**
     * Starts what the app asked to start and closes what finished; true when the stack changed.
     */
    boolean step() {
        boolean changed = false;
        for (IntentForResult started : drainStarted()) {
            launch(started.intent, started.requestCode);
            changed = true;
        }
        // Walks from the top down, so a finishing top closes first and its result reaches a caller
        // below it; the index is checked against the current size because close removes entries
        // during the walk.
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (i < entries.size() && entries.get(i).activity.isFinishing()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    private static List<IntentForResult> drainStarted() {
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        List<IntentForResult> started = new ArrayList<>();
        IntentForResult next;
        // Each call removes one recorded start, and the loop ends on null when none are left.
        while ((next = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult")) != null) {
            started.add(next);
        }
        // The plain list is emptied too so those starts do not pile up there; launches come only
        // from the for-result list, whose entries carry the request code.
        while (ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivity") != null) {
            // the same starts, kept in a second list
        }
        // Reversed, so the start drained last is launched first and the one drained first ends up
        // on top of the stack.
        Collections.reverse(started);
        return started;
    }

    void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        Intent asked = intent;
        // A permission request made while an activity is on screen opens no window. Every named
        // permission is granted, and the top activity gets its callback at once with an all-zero
        // results array, which is PackageManager.PERMISSION_GRANTED for each name.
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && top() != null) {
            // the system's permission dialog: the user allows
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            System.out.println("(permissions allowed: " + String.join(", ", names) + ")");
            top().onRequestPermissionsResult(requestCode, names, new int[names.length]);
            return;
        }
        // An intent with no component is resolved through the package manager. With no match it
        // counts as leaving the app, and when a result was asked for (requestCode 0 or more) the
        // request is kept in device until pick answers it.
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("(outside the app: " + intent + ")");
                if (requestCode >= 0 && top() != null) device = new ActivityStack.Asked(top(), intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // The copy carries the resolved component, while asked keeps the original intent for
            // the result match later.
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            // A class that cannot be loaded leaves the stack unchanged and prints a message.
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(cannot open " + component.getClassName() + ": it is not compiled yet)");
            return;
        }
        int flags = intent.getFlags();
        // CLEAR_TASK destroys every entry, top first, before the new one is pushed.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!entries.isEmpty()) destroy(entries.size() - 1);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTop(type, flags)) {
            // Finds the nearest instance of the same class, searching from the top. Example: with
            // the stack A, B, C, launching B with CLEAR_TOP in standard mode gives found 1,
            // destroys C and then B, and pushes a new B over A. With single top and no CLEAR_TOP,
            // B is reused only when it is already the top; otherwise a second B is pushed.
            int found = -1;
            for (int i = entries.size() - 1; i >= 0 && found < 0; i--) {
                if (entries.get(i).activity.getClass() == type) found = i;
            }
            boolean onlyTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0;
            if (found >= 0 && (!onlyTop || found == entries.size() - 1)) {
                while (entries.size() > found + 1) destroy(entries.size() - 1);
                Entry existing = entries.get(found);
                // Reuse path: a stopped instance is restarted, then receives the new intent and
                // resumes. No entry is added and nothing else is paused.
                if (singleTop(type, flags)) {
                    if (existing.stopped) existing.controller.restart();
                    existing.controller.newIntent(intent).resume();
                    existing.stopped = false;
                    return;
                }
                destroy(found);
            }
        }
        // The old top is paused before the new activity's setup and stopped only after it, so it
        // never stops while nothing resumed lies above it.
        Entry below = entries.isEmpty() ? null : entries.get(entries.size() - 1);
        if (below != null && !below.stopped) below.controller.pause();
        Entry entry = new Entry();
        entry.intent = asked;
        entry.requestCode = requestCode;
        // A request code of -1, as sent by the host's open command, links no caller, so no result
        // is delivered when this entry closes.
        entry.caller = requestCode >= 0 ? below : null;
        try {
            entry.controller = Robolectric.buildActivity(type, intent);
            entry.activity = entry.controller.get();
            seen.add(entry.activity);
            // The entry joins the stack before setup, so top() already returns the new activity
            // while its onCreate and onResume run. If setup throws, the entry is removed, the old
            // top resumes and the exception goes on to the host.
            entries.add(entry);
            entry.controller.setup();
        } catch (RuntimeException e) {
            System.out.println("(" + type.getSimpleName() + " failed to open: " + e + ")");
            entries.remove(entry);
            if (below != null && !below.stopped) below.controller.resume();
            throw e;
        }
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /**
     * Any launch mode other than standard counts as single top here, and so does the SINGLE_TOP
     * flag; an activity the package manager cannot find is treated as standard.
     */
    private static boolean singleTop(Class<?> type, int flags) {
        if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) return true;
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                    new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            return info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        } catch (Exception notInManifest) {
            return false;
        }
    }

    /** A finished activity leaves: its result goes to its caller, and the one below resumes. */
    private void close(int index) {
        // Only a finishing top that is still running is paused; an entry already stopped under
        // others skips the pause.
        Entry entry = entries.get(index);
        boolean wasTop = index == entries.size() - 1;
        if (wasTop && !entry.stopped) entry.controller.pause();
        entries.remove(index);
        // The result goes to the caller only while the caller is still on the stack; a caller
        // destroyed in the meantime gets nothing.
        if (entry.caller != null && entries.contains(entry.caller)) {
            shadowOf(entry.caller.activity).receiveResult(entry.intent,
                    shadowOf(entry.activity).getResultCode(), shadowOf(entry.activity).getResultIntent());
        }
        Entry below = entries.isEmpty() ? null : entries.get(entries.size() - 1);
        // The entry below is restarted and resumed only when the closed one was the top; a
        // finished entry from the middle leaves the top alone.
        if (wasTop && below != null && below.stopped) {
            below.controller.restart().resume();
            below.stopped = false;
        }
        // The finished activity is stopped and destroyed only after the one below has resumed.
        if (!entry.stopped) entry.controller.stop();
        entry.controller.destroy();
    }

    /** Closes an activity that a launch flag clears, without a result. */
    private void destroy(int index) {
        // Delivers no result and resumes nothing below; the launch that called it decides what
        // comes next.
        Entry entry = entries.remove(index);
        if (!entry.stopped) entry.controller.pause().stop();
        entry.controller.destroy();
    }
}
