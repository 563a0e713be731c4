/*
 * Keeps one process-wide boolean in a companion object: lock sets it, unLock clears it and isLock
 * reads it.
 */
package pacs.app.galmenix.com.avchat

class CallLock {

    companion object {

        private var locked = false

        fun lock() {
            locked = true
        }

        fun unLock() {
            locked = false
        }

        fun isLock(): Boolean {
            return locked;
        }
    }
}
