/*
 * Builds request URLs for the DICOM query service, maps preset numbers to window width/level pairs
 * and formats second-based timestamps as dates. Both URL builders share one query builder that
 * joins five fixed parameters after the base service URL. The static pendingBitmap field hands a
 * bitmap from DicomTagLauncher to HHDicomTagActivity.
 */
package pacs.app.galmenix.com.dicom;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.net.HHRequestType;
import app.galmenix.com.hhsdk.net.ApiConfig;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DicomUrls {

    /**
     * Package-visible handoff slot: written just before the tag activity starts and read in that
     * activity's initViews; a later launch overwrites it.
     */
    static Bitmap pendingBitmap;

    public static String createDicomImageUrl(boolean keepRatio, String path, String name, int width, int center) {
        // The service thumbnail URL is used when the ratio must be kept or when either part is
        // missing; otherwise the image is fetched directly from path + name, e.g. "img/" + "a.jpg"
        // gives "img/a.jpg".
        if (keepRatio || path == null || name == null) {
            // Missing path or name become empty values, e.g. keepRatio true, path "p/", name "n",
            // width 512 gives "...?action=thumbnail&path=p/&name=n&width=512&center=0".
            return getServiceUrl() + "?" + buildQuery("thumbnail", path, name, width, center);
        }
        return path + name;
    }

    public static String createDicomFileUrl(String path, String name) {
        // The raw file request sends width and center as 0.
        return getServiceUrl() + "?" + buildQuery("dcm", path, name, 0, 0);
    }

    /**
     * ImmutableMap keeps insertion order, giving e.g. action=dcm&path=P&name=N&width=0&center=0.
     * Values are joined as given, without encoding.
     */
    private static String buildQuery(String action, String path, String name,
                                     int width, int center) {
        ImmutableMap<String,String> queryParams = ImmutableMap.of(
                "action",                 action,
                "path",                   Strings.nullToEmpty(path),
                "name",                   Strings.nullToEmpty(name),
                "width",                  String.valueOf(width),
                "center",                 String.valueOf(center));
        // transformEntries gives a view whose values() follow the map's key order, so each
        // "key=value" pair comes out in the fixed parameter order before the join.
        return Joiner.on("&").join(Maps.transformEntries(queryParams, (key, value) -> encodeParam(key, value)).values());
    }

    private static String encodeParam(String key, String value) {
        return key + "=" + value;
    }

    private static String getServiceUrl() {
        return ApiConfig.getBaseUrl(HHRequestType.dicom) + "/service/querydicom";
    }

    // preset window width / level pairs; anything unknown maps to the default (0, 0)
    static WindowLevel getWindowPreset(int preset) {
        // A new WindowLevel is returned on each call, so callers can change its public fields
        // without altering later lookups.
        switch (preset) {
            case 1:
                return new WindowLevel(250, 50);
            case 2:
                return new WindowLevel(600, 300);
            case 3:
                return new WindowLevel(2000, 800);
            case 4:
                return new WindowLevel(80, 40);
            case 5:
                return new WindowLevel(400, 40);
            case 6:
                return new WindowLevel(1300, -700);
            default:
                return new WindowLevel(0, 0);
        }
    }

    public static String formatTimeFromString(String ts) {
        if (TextUtils.isEmpty(ts)) {
            return "";
        }
        // Long.parseLong throws NumberFormatException for any non-numeric, non-empty input.
        long time = Long.parseLong(ts);
        // The value is in seconds, so it is scaled to milliseconds, e.g. "86400" becomes 86400000
        // ms, which is 1970-01-02 in UTC; the formatter uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));
    }
}
