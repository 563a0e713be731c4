/*
 * Fills the caller's map in place, so the caller's HashMap holds every added field afterwards,
 * then returns the map encoded as a link string.
 */
package pacs.app.galmenix.com.privacy.config

import android.os.Build
import android.text.TextUtils
import app.galmenix.com.hhsdk.b.AppInfo
import app.galmenix.com.hhsdk.d.StringUtils

/**
 * The query string of an agreement page: the given params, the product id (pid, the app's own when
 * none is given) and the app's common fields, signed like the API's requests.
 */
object CommonParams {
    @JvmStatic
    fun commonParams(params: HashMap<String, Any>, pid: String?): String {
        // An empty or null pid falls back to the app's. pid!! cannot throw here because isEmpty
        // has already ruled out null.
        params["pid"] = if (TextUtils.isEmpty(pid)) AppInfo.pid else pid!!
        params["actionSource"] = AppInfo.actionSource
        params["app_version"] = AppInfo.appVersion
        params["device_id"] = if (TextUtils.isEmpty(AppInfo.deviceId)) AppInfo.getUniquePsuedoID() else AppInfo.deviceId
        params["os_version"] = Build.VERSION.SDK_INT
        // The current time in ms, so two calls in different milliseconds give different strings.
        params["random"] = System.currentTimeMillis().toString()
        // Computed last, from the map with every field above already in it, and then added itself
        // to the map that is encoded.
        params["sign"] = StringUtils.sign(params)
        return StringUtils.createLinkString(params, true)
    }
}
