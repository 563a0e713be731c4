/*
 * value is the lowercase text that is sent; the constant's name itself is never sent.
 */
package pacs.app.galmenix.com.privacy.config

/**
 * Who asks for an agreement page: sent as the page's "ref" parameter. D2D is the doctor-to-doctor
 * app, this one.
 */
enum class HHProtocolRef(val value: String) {
    D2D("d2d")
}
