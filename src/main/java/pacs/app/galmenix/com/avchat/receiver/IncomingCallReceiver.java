/*
 * Passes the EXTRA_STATE string of each phone-state broadcast to the PhoneCallStateObserver
 * singleton, which decides whether call screens hang up.
 */
package pacs.app.galmenix.com.avchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * The system's phone-state broadcast (manifest receiver), handed to PhoneCallStateObserver.
 */
public class IncomingCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            PhoneCallStateObserver.getInstance().onCallStateChanged(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        }
    }
}
