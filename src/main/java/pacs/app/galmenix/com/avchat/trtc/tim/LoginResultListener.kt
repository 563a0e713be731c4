/*
 * Receives an IM login outcome: a success flag, plus the error text on failure.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

interface LoginResultListener {
    fun onResult(result: Boolean, tips: String?)
}
