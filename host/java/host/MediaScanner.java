/*
 * Stands in for the platform media scanner under Robolectric: scanFile first lets Robolectric's
 * own shadow record the request, then calls the listener once per path, in the given order, with a
 * file Uri built from that path.
 */
package host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

/**
 * The phone's media scanner (a Robolectric shadow, named in robolectric.properties): a scanned
 * file is recorded as Robolectric's scanner does and, as on a phone, the caller hears that each
 * file was scanned.
 */
@Implements(MediaScannerConnection.class)
public class MediaScanner extends ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        // Without a listener or without paths nothing is reported, but the recording above has
        // already happened.
        if (callback == null || paths == null) return;
        for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
    }
}
