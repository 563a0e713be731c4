/*
 * Provides setup helpers for the DICOM tests. asDoctor does what the app's start does for these
 * screens, in a fixed order, and ends with a blocking login whose failure fails the test at once.
 * until runs the main looper in small steps of clock until a condition holds or time runs out.
 */
package pacs.app.galmenix.com.dicom;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.SdkBootstrap;
import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule.Reply;

import butterknife.internal.DebouncingOnClickListener;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import host.Device;
import pacs.app.galmenix.com.media.image.ImageConfig;
import pacs.app.galmenix.com.user.UserScreens;

/**
 * For the DICOM screens' tests: what the app's start does for these screens (HHApplication does not
 * compile yet), the phone's services, a logged-in doctor, and a wait that lets the clock run.
 */
public final class AppStart {
    /**
     * Only the static helpers are used; there are no instances.
     */
    private AppStart() {
    }

    /** The stores, image settings, image loader and downloader the application sets up, logged in as 13800000001. */
    public static void asDoctor(Application app) {
        // a new process: ButterKnife takes clicks again (a test that ended on a click leaves its
        // static debounce flag off, and the looper that would turn it back on is gone)
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Initialises the SDK, image settings, image loader, downloader and device services, in
        // this order, before any login.
        SdkBootstrap.init(app);
        ImageConfig.init(app);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).build());
        FileDownloader.setup(app);
        Device.start(app);
        // The login answers through a Reply. await blocks until it does, and a failed login stops
        // the test here.
        Reply login = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", login);
        assertTrue(login.await().success);
    }

    /** Runs the main looper, 50 ms of clock at a time, until the condition holds (about 15 s at most). */
    public static void until(BooleanSupplier condition) {
        // Steps of 50 ms up to 15000 ms make at most 300 looper turns before the wait gives up.
        UserScreens.until(condition, 50, 15000);
    }
}
