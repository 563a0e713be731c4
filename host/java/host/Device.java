package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * What the phone's system does for the app and Robolectric does not. FileDownloader binds its
 * download service (declared in the library's manifest, in its own process on a phone): here the
 * service runs in this JVM and its binder answers the bind; downloads report back through delayed
 * main-looper messages, so the clock must run (the host's wait, a test's idleFor). The media
 * player knows how long a sound file plays (AMR-NB frames of 20 ms, or a WAV's data at its byte
 * rate; the app's raw sounds are short WAVs); anything else it cannot play. The microphone is
 * {@link Microphone}.
 */
public final class Device {
    private Device() {
    }

    public static void start(Application app) {
        Class<? extends FileDownloadService> service = FileDownloadService.SeparateProcessService.class;
        Intent bind = new Intent(app, service);
        // it starts as in its own process (":filedownloader", where its progress settings apply); the app is not that one
        ReflectionHelpers.setStaticField(FileDownloadUtils.class, "isDownloaderProcess", true);
        FileDownloadService running = Robolectric.buildService(service, bind).create().get();
        ReflectionHelpers.setStaticField(FileDownloadUtils.class, "isDownloaderProcess", false);
        // Any bindService with an equal intent gets this component and the running service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, service), running.onBind(bind));
        ShadowMediaPlayer.setMediaInfoProvider(Device::mediaInfo);
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        // A data source that is not an absolute path gets a fixed 100 ms. A file that is neither
        // AMR nor WAV gives -1 and then null, so the player gets no media info for it.
        int duration = name.startsWith("/") ? duration(new File(name)) : 100;
        if (duration < 0) return null;
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 0);
        // The default events are cleared, so the only scheduled event is the end at the sound's
        // duration.
        info.events.clear();
        info.scheduleEventAtOffset(duration, Device::soundEnds);
        return info;
    }

    /**
     * A sound reaches its end: a looped one (a call's ringing tone) starts over once (Robolectric's
     * own end starts it twice, so the player's messages double with every loop), else it completes.
     */
    private static void soundEnds(MediaPlayer player, ShadowMediaPlayer shadow) {
        if (player.isLooping()) {
            // Setting the start offset to 0 and the start time to now restarts the player's
            // position without calling start again.
            ReflectionHelpers.setField(shadow, "startOffset", 0);
            ReflectionHelpers.setField(shadow, "startTime", SystemClock.uptimeMillis());
        } else {
            shadow.doStop();
            shadow.invokeCompletionListener();
        }
    }

    /** Milliseconds of sound in an AMR-NB or WAV file; -1 when it is neither. */
    static int duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[44];
            // Reads up to the 44-byte header; fewer than 6 bytes cannot hold either signature.
            if (in.read(head) < 6) return -1;
            String magic = new String(head, 0, 6, "ISO-8859-1");
            if (magic.equals("#!AMR\n")) {
                int[] sizes = {13, 14, 16, 18, 20, 21, 27, 32, 6, 1, 1, 1, 1, 1, 1, 1};
                int frames = 0;
                // Walks the frames after the 6-byte header. Bits 3 to 6 of each frame's first byte
                // index the size table, which gives the step to the next frame, and each frame
                // counts as 20 ms, so 50 frames give 1000 ms.
                for (long at = 6; at < in.length(); frames++) {
                    in.seek(at);
                    at += sizes[(in.read() >> 3) & 0x0F];
                }
                return frames * 20;
            }
            if (magic.startsWith("RIFF") && in.length() > 44) {
                // The byte rate is the little-endian int at header offset 28, and everything after
                // 44 bytes counts as sound. Example: a 16044-byte file at a rate of 8000 gives
                // 16000 × 1000 / 8000 = 2000 ms; a rate of 0 or less gives -1.
                int byteRate = (head[28] & 0xFF) | (head[29] & 0xFF) << 8 | (head[30] & 0xFF) << 16 | (head[31] & 0xFF) << 24;
                return byteRate <= 0 ? -1 : (int) ((in.length() - 44) * 1000 / byteRate);
            }
            return -1;
        } catch (IOException e) {
            // A file that cannot be read counts as one the player cannot play.
            return -1;
        }
    }
}
