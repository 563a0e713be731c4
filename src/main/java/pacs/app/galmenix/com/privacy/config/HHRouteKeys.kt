/*
 * Each constant's key string goes into the intent, so sender and receiver must use the same
 * constant.
 */
package pacs.app.galmenix.com.privacy.config

/**
 * The intent extra keys of the agreement page (privacy.browser.HHBrowserAct).
 */
enum class HHRouteKeys(val key: String) {
    TITLE("hh_route_title"),
    PID("hh_route_pid"),
    REF("hh_route_ref")
}
