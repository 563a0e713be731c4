/*
 * One timestamp is shared by the whole process, so a tap anywhere counts against the last tap
 * anywhere else.
 */
package pacs.app.galmenix.com.privacy

/**
 * Guards links and buttons against double taps: a tap within a second (wall clock) of the previous one
 * is fast.
 */
object ClickUtils {
    private const val MIN_INTERVAL = 1000L
    private var lastClickTime: Long? = null

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClickTime
        lastClickTime = now
        // Every call records its time, even a fast one, and the first call is never fast. For taps
        // at 0, 600 and 1700 ms, only the one at 600 is fast.
        return last != null && now - last < MIN_INTERVAL
    }
}
