package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

/**
 * What the phone's system does for the app and Robolectric does not: FileDownloader binds its
 * download service (declared in the library's manifest, in its own process on a phone); here the
 * service runs in this JVM and its binder answers the bind. Downloads report back through delayed
 * main-looper messages, so the clock must run (the host's wait, a test's idleFor).
 */
public final class Device {
    private Device() {
    }

    public static void connectServices(Application app) {
        Class<? extends FileDownloadService> service = FileDownloadService.SeparateProcessService.class;
        Intent bind = new Intent(app, service);
        FileDownloadService running = Robolectric.buildService(service, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, service), running.onBind(bind));
    }
}
