/*
 * Static helpers shared across screens: cached display metrics and dp-to-pixel conversion,
 * resource and version lookups, process detection, alpha mixing of colors, permission checks with
 * warning dialogs, upgrade prompts, clipboard copy, cache clearing and sizing, phone calls, app
 * exit and forced re-login. init fills the display fields once so they can be reused, and dip2px
 * fills them lazily while density is still zero. exitApp hands off to AppInitializer.exit and
 * finishes the task's activities. reLogin logs out of the chat and account services before showing
 * the login screen.
 */
package pacs.app.galmenix.com.application;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.storage.CacheLocator;
import app.galmenix.com.hhsdk.storage.FileCache;
import app.galmenix.com.hhsdk.model.HHVersionModel;
import app.galmenix.com.hhsdk.net.ErrorNotifier;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.avchat.NimLoginManager;
import pacs.app.galmenix.com.avchat.trtc.tim.TimClient;
import pacs.app.galmenix.com.browser.BrowserLauncher;
import pacs.app.galmenix.com.media.voice.cache.AudioCache;
import pacs.app.galmenix.com.user.HHLoginAct;

public class AppUtils {
    /**
     * The display values below are copied from the application context's metrics by init and stay
     * zero until it runs.
     */
    private static int screenWidth;
    public static int screenHeight;
    public static int minScreenSize;
    public static float density;
    public static float scaledDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;

    public static void init(Context c) {
        if (c == null) return;
        DisplayMetrics dm = c.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The smaller side of the screen, so 1080 x 1920 gives 1080 in either orientation.
        minScreenSize = screenWidth > screenHeight ? screenHeight : screenWidth;
        AppUtils.density = dm.density;
        AppUtils.scaledDensity = dm.scaledDensity;
        AppUtils.xdpi = dm.xdpi;
        AppUtils.ydpi = dm.ydpi;
        AppUtils.densityDpi = dm.densityDpi;
    }

    /**
     * Difference between the full display height and the view's measured height. The view must
     * already be measured; otherwise its height is 0 and the whole display height comes back.
     */
    public static int screenOffset(Activity act, View view) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return Math.abs(outMetrics.heightPixels - view.getMeasuredHeight());
    }

    public static int dip2px(float dipValue, Context c) {
        // Fills the metrics on first use. With a null context, density stays 0 and every result is
        // (int) 0.5 = 0.
        if (density == 0) {
            init(c);
        }
        // Adds 0.5 to round to the nearest pixel: 10.5 dp at density 3.0 gives 31.5 + 0.5 = 32.
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * Reads an array resource and returns the resource id of each entry, or 0 for entries that are
     * not resource references. The TypedArray is recycled before returning.
     */
    public static int[] getResArray(Context context, int resID) {
        TypedArray arr = context.getResources().obtainTypedArray(resID);
        int length = arr.length();
        int[] res = new int[length];

        for (int i = 0; i < length; ++i) {
            res[i] = arr.getResourceId(i, 0);
        }
        arr.recycle();

        return res;
    }

    /**
     * Returns the versionName of this package, or an empty string when the lookup throws.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pkg.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * A version of 1.2.3 gives "v1.2.3", and a failed lookup gives just "v".
     */
    public static String getVersionStr(Context context) {
        return "v" + getVersionName(context);
    }

    /**
     * True only when this process is named exactly like the package, which is the name of an app's
     * default process. Processes declared with a name of their own differ.
     */
    public static boolean inMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        return packageName.equals(processName);
    }

    /**
     * Scans the running processes for the current pid. If the pid is not listed or its name is
     * empty, it sleeps 100 ms and scans again. It returns only once a name is found, so the
     * calling thread blocks until then.
     */
    public static final String getProcessName(Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                //take a rest and again
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
                // The interrupt is printed and the loop goes on.
                ex.printStackTrace();
            }
        }
    }


    /**
     * 根据透明度将颜色变淡
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        // Alpha is scaled to 0..255, clamped and shifted into the top byte; 0.5 gives (int) 127.5
        // = 127, that is 0x7F000000.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        // Keeps only the RGB bits of the base color and drops its own alpha.
        int rgb = 0x00ffffff & baseColor;
        // The two parts share no bits, so the sum equals a bitwise OR: 0x7F000000 + 0x00FF0000 =
        // 0x7FFF0000, which is half-transparent red.
        return a + rgb;
    }

    /**
     * Each check tests one permission. When it is missing, the check shows an explanatory dialog
     * and returns false; none of them requests the permission.
     */
    public static class Permissions {
        public static boolean storage(Context act) {
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                alert(act, R.string.hh_permission_storge);
                return false;
            }
            return true;
        }

        public static boolean camera(Context act) {
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                alert(act, R.string.hh_permission_camera);
                return false;
            }
            return true;
        }

        public static boolean audio(Context act) {
            if (ActivityCompat.checkSelfPermission(act, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                alert(act, R.string.hh_permission_audio);
                return false;
            }
            return true;
        }

        /**
         * Shows a tips dialog with one OK button that only dismisses it. Any exception while
         * building or showing the dialog is printed and ignored, so callers get no sign that it
         * failed.
         */
        public static void alert(Context act, int msg) {
            try {
                new AlertDialog.Builder(act).setTitle(R.string.hh_alert_tips)
                        .setMessage(msg)
                        .setPositiveButton(R.string.hh_ok, null)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 版本升级信息
     */
    public static void upgradNotify(Context context, HHVersionModel model) {
        // model.versionUpdate must be non-null. Its updateTips is the message, and the single
        // positive button opens its downloadUrl in the system browser.
        new AlertDialog.Builder(context).setTitle(R.string.hh_alert_tips)
                .setMessage(model.versionUpdate.updateTips)
                .setPositiveButton(R.string.hh_upgrade_title, (dialog, which) -> {
                    openDownloadUrl(context, model, dialog, which);
                })
                .show();
    }

    private static void openDownloadUrl(Context context, HHVersionModel model, DialogInterface dialog, int which) {
        BrowserLauncher.systemWeb(context, model.versionUpdate.downloadUrl);
    }

    /**
     * Replaces the clipboard text with value and confirms with a short toast.
     */
    public static void copy(String value, Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(value);
        Toast.makeText(context, R.string.hh_copyed, Toast.LENGTH_SHORT).show();
    }

    /**
     * clear cache
     */
    public static void clearCache(Context context) {
        // Glide's clearDiskCache must not run on the main thread, so this method has to be called
        // from a background thread.
        Glide.get(context).clearDiskCache();
        ImageLoader.getInstance().clearDiskCache();
        FileCache.clearAll(context);
        AudioCache.clearCache();
    }

    /**
     * get cache MB
     */
    public static long getCacheSize(Context context) {
        // Measures the Glide photo cache directory and the CacheLocator directory.
        long size = FileCache.getFolderSize(Glide.getPhotoCacheDir(context))
                + FileCache.getFolderSize(CacheLocator.getCacheDirectory(context));

        // Integer division rounds down to whole megabytes. For example, 5,500,000 bytes gives
        // 5,371 KB and then 5 MB, and anything under 1,048,576 bytes reports 0.
        return (size / 1024) / 1024;
    }

    public static void call(Activity act, String number) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // Without CALL_PHONE, it requests that permission with request code 1000 and returns
        // without dialing. The caller must call again after the user grants it.
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CALL_PHONE);
            ActivityCompat.requestPermissions(act, permissions.toArray(new String[permissions.size()]), 1000);
            return;
        }
        // ACTION_CALL dials the number directly, with no confirmation screen.
        act.startActivity(intent);
    }

    public static void exitApp(Activity act) {
        if (act == null) return;
        AppInitializer.exit();
        // Finishes this activity and every activity below it in the current task that shares its
        // affinity.
        ActivityCompat.finishAffinity(act);
    }

    /**
     * 重新登录
     */
    public static void reLogin(Context context) {
        if (context == null) return;
        // Clears pending error notices first, then logs out of both chat services and the stored
        // account, in that order, before the login screen starts.
        ErrorNotifier.clear();
        NimLoginManager.getInstance().loginOut();
        TimClient.logout();
        AccountManager.getInstance(context).loginOut();
        context.startActivity(createLoginIntent(context));
    }

    private static Intent createLoginIntent(Context context) {
        // CLEAR_TOP together with SINGLE_TOP reuses an HHLoginAct already in the task. Activities
        // above it are finished, and the existing instance receives the intent through onNewIntent
        // instead of being recreated.
        Intent i = new Intent(context, HHLoginAct.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }
}
