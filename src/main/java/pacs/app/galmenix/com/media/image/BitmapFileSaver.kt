/*
 * Writes a Bitmap to a caller-chosen path as a JPEG, replacing any file already there, and reports
 * the outcome as a Boolean.
 */
package pacs.app.galmenix.com.media.image

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapFileSaver {

    /**
     * Returns false if opening throws or compressing fails. Quality is the JPEG quality in 0..100 and
     * defaults to 90.
     */
    fun bitmapSaveFile(image: Bitmap, filePath: String, quality: Int = 90): Boolean {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        var stream: FileOutputStream? = null
        return try {
            stream = FileOutputStream(file)
            // The try block's value is compress's result, so false is returned both when opening
            // throws and when compression reports failure.
            image.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // Flush and close run on every path; an IOException from them is only logged and does
            // not change the value already chosen.
            try {
                stream?.flush()
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
