/*
 * Builds request URLs and the common signed query string. getBaseUrl joins a host picked by
 * HostResolver with a path from PathSuffix, both chosen by HHRequestType. commonParams adds app
 * and device fields to the caller's map, signs the map, and returns it as one string.
 */
package app.galmenix.com.hhsdk.net;

import android.os.Build;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.b.AppInfo;
import app.galmenix.com.hhsdk.d.StringUtils;

import com.google.common.collect.Maps;

import java.util.HashMap;

public final class ApiConfig {

    public static String getBaseUrl(HHRequestType type) {
        // Example: outside test mode, pay resolves to the default production host followed by
        // /hhmedicpay4j.
        return HostResolver.hostFor(type) + PathSuffix.pathFor(type);
    }

    public static String commonParams(HashMap<String, Object> params) {
        // A non-null map is changed in place, so the caller's map ends up holding the added keys
        // and the sign.
        params = params == null ? Maps.<String, Object>newHashMap() : params;
        params.put("pid", AppInfo.pid);
        params.put("actionSource", AppInfo.actionSource);
        params.put("coopId", AppInfo.coopId);
        // Current time in milliseconds, so two otherwise identical calls still differ.
        params.put("random", String.valueOf(System.currentTimeMillis()));
        params.put("app_version", AppInfo.appVersion);
        String did = AppInfo.deviceId;
        // AppInfo.deviceId is preferred, and the fallback is used only when it is null or empty.
        did = TextUtils.isEmpty(did) ? AppInfo.getUniquePsuedoID() : did;
        params.put("device_id", did);
        params.put("device_token", "23");
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("mobile_model", Build.MODEL);
        // Computed after every other key is added, so "sign" covers them all but not itself. Any
        // key added later would fall outside the signature.
        String sign = StringUtils.sign(params);
        params.put("sign", sign);
        return StringUtils.createLinkString(params, true);
    }

    public static class HostResolver {
        private static String testHost = "https://test.api.example";
        private static String testFamilyHost = "https://test.api.example";

        private static final String testWeixinHost = testHost;

        static String hostFor(HHRequestType type) {
            // The system property "hh.api.host" (for example http://127.0.0.1:8080) replaces every
            // host: it points the app at a local API server.
            String local = System.getProperty("hh.api.host");
            if (!TextUtils.isEmpty(local)) return local;
            // Test hosts are picked when AppInfo.isTest() is true, otherwise production hosts are
            // used.
            return AppInfo.isTest() ? testHostFor(type) : productionHostFor(type);
        }

        private static String productionHostFor(HHRequestType type) {
            // Default for pay, order and family.
            String str = "https://sec.api.example";
            switch (type) {
                case weixin:
                    str = "https://wx.api.example";
                    break;
                case dicom:
                    str = "https://dicom.api.example";
                    break;
                case pay:
                case order:
                case family:
                default:
                    break;
            }
            return str;
        }

        private static String testHostFor(HHRequestType type) {
            // Default for pay, order and dicom. weixin and family have their own test host fields.
            String str = testHost;
            switch (type) {
                case weixin:
                    str = testWeixinHost;
                    break;
                case family:
                    str = testFamilyHost;
                    break;
                case pay:
                case order:
                case dicom:
                default:
                    break;
            }
            return str;
        }
    }

    public static class PathSuffix {
        static String pathFor(HHRequestType type) {
            // Default for order. Every constant is handled in the switch, so this value is used
            // only for order.
            String str = "/orderapp";
            switch (type) {
                case pay:
                    str = "/hhmedicpay4j";
                    break;
                case dicom:
                    // In production dicom has no path, because the dicom host is used as is. In
                    // test mode it sits under /dicom on the shared test host.
                    str = AppInfo.isTest() ? "/dicom" : "";
                    break;
                case order:
                    break;
                case weixin:
                    str = "/weixin/api";
                    break;
                case family:
                    str = "/familyapp";
                    break;
            }
            return str;
        }
    }


}
