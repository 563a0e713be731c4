/*
 * Builds the header map from AppInfo at call time, so a change to appVersion shows up in the next
 * request's headers.
 */
package app.galmenix.com.hhsdk.net;

import app.galmenix.com.hhsdk.b.AppInfo;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {

    /**
     * A new map on every call, so a caller may add its own headers.
     */
    public static Map<String, String> getRequestHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", AppInfo.platform);
        map.put("app_version", AppInfo.appVersion);
        return map;
    }
}
