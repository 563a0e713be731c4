/*
 * Makes MediaRecorder produce a real output file under Robolectric: start notes the uptime clock,
 * and stop turns the time since then into silent frames written to the recorder's output path. The
 * file therefore exists, with a length matching the recording time, as soon as stop returns.
 */
package host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's microphone (a Robolectric shadow, named in robolectric.properties): a recording
 * writes its output file on stop, AMR-NB silence (12.2 kbit/s frames of 20 ms) as long as the
 * recording ran on the clock.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long startedAt;

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        // Only whole 20 ms frames are written. For example, 1000 ms gives 50 frames of 32 bytes
        // each after the header, and a remainder under 20 ms is dropped.
        long frames = (SystemClock.uptimeMillis() - startedAt) / 20;
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes("ISO-8859-1"));
            byte[] frame = new byte[32];
            frame[0] = 0x3C;
            for (long i = 0; i < frames; i++) out.write(frame);
        } catch (IOException e) {
            // A file that cannot be written surfaces as an unchecked exception from stop.
            throw new IllegalStateException(e);
        }
    }
}
