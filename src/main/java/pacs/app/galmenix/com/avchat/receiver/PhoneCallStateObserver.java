/*
 * Keeps the last known telephony state, and a list of hang-up observers that call screens add and
 * remove, in a lazily created singleton. IncomingCallReceiver feeds each broadcast into
 * onCallStateChanged. That method maps the string to a CALL_STATE value and notifies the observers
 * only when the phone leaves idle.
 */
package pacs.app.galmenix.com.avchat.receiver;

import android.telephony.TelephonyManager;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * The local phone's call state, fed by IncomingCallReceiver. When a phone call starts (the phone
 * rings or goes off hook while it was idle) the call screens observing it hang up their video
 * call; they hear the new TelephonyManager call state.
 */
public class PhoneCallStateObserver {

    private static PhoneCallStateObserver instance;

    private final List<Observer<Integer>> autoHangUpObservers = new ArrayList<>();
    private int state = TelephonyManager.CALL_STATE_IDLE;

    public static PhoneCallStateObserver getInstance() {
        if (instance == null) instance = new PhoneCallStateObserver();
        return instance;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        if (register) {
            // Registering the same observer twice keeps one entry, so it hears each event once;
            // removing one that is not registered does nothing.
            if (!autoHangUpObservers.contains(observer)) autoHangUpObservers.add(observer);
        } else {
            autoHangUpObservers.remove(observer);
        }
    }

    /** extraState: TelephonyManager.EXTRA_STATE of a PHONE_STATE broadcast. */
    void onCallStateChanged(String extraState) {
        int previous = state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else {
            // An unknown or null extra counts as idle.
            state = TelephonyManager.CALL_STATE_IDLE;
        }
        // Trace: idle then RINGING notifies with CALL_STATE_RINGING; RINGING then OFFHOOK notifies
        // nobody because previous is not idle; OFFHOOK then IDLE also notifies nobody.
        if (previous != TelephonyManager.CALL_STATE_IDLE || state == TelephonyManager.CALL_STATE_IDLE) return;
        // Looping over a copy lets an observer unregister itself from inside onEvent without
        // disturbing the loop.
        for (Observer<Integer> observer : new ArrayList<>(autoHangUpObservers)) observer.onEvent(state);
    }
}
