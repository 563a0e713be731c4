/*
 * Saves a bitmap as a timestamped JPEG in a folder on external storage, then asks the media
 * scanner to index it so it appears in the gallery. save2Gallery shows a loading dialog and writes
 * the file through BitmapFileSaver. On success it opens a MediaScannerConnection with this object
 * as the client. onMediaScannerConnected then scans savedPath, disconnects and posts
 * onSaveSucceeded, which closes the dialog and shows a toast. savedPath and loadingDialog carry
 * state between these steps, so a second save started before the scanner connects overwrites
 * savedPath.
 */
package pacs.app.galmenix.com.media.image

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.widget.Toast

import com.orhanobut.logger.Logger
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import java.io.File

import pacs.app.galmenix.com.utils.HandlerManager

class GalleryImageSaver(val context: Context) : MediaScannerConnection.MediaScannerConnectionClient {

    private var scannerConnection: MediaScannerConnection? = null
    private var loadingDialog: QMUITipDialog? = null
    private val folderName = "ExampleClinic"
    private var savedPath: String? = null

    fun save2Gallery(bitmap: Bitmap) {
        try {
            showLoading()
            // The file is named after the current time in milliseconds. A call at time t writes
            // <folder>/t.jpeg, so two saves in the same millisecond share a name and the later one
            // replaces the earlier.
            val path = getFolderPath() + "/" + System.currentTimeMillis() + ".jpeg"
            savedPath = path
            // If the write fails, the dialog is closed and no scan starts. The user gets no
            // message.
            if (!BitmapFileSaver.bitmapSaveFile(bitmap, path)) {
                hideLoading()
                return
            }
            connectScanner()
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
            hideLoading()
        }
    }

    private fun getFolderPath(): String {
        val folder = File(Environment.getExternalStorageDirectory(), folderName)
        if (!folder.exists()) {
            // mkdir creates only the last directory level and its result is unchecked; if it
            // fails, the write then reports false.
            folder.mkdir()
        }
        return folder.absolutePath
    }

    private fun connectScanner() {
        scannerConnection = MediaScannerConnection(context, this)
        scannerConnection?.connect()
    }

    override fun onMediaScannerConnected() {
        // The completion callback may arrive off the main thread, so the dialog and toast work is
        // posted through HandlerManager's shared handler.
        MediaScannerConnection.scanFile(context, arrayOf(savedPath),
            arrayOf("image/jpeg", "image/png", "image/jpg")
        ) { _, _ ->
            scannerConnection?.disconnect()
            HandlerManager.sharedHandler(context).post {
                onSaveSucceeded()
            }
        }
    }

    private fun onSaveSucceeded() {
        hideLoading()
        showToast("已保存至SD卡${folderName}文件夹下")
    }

    /**
     * Left empty because completion is handled by the scanFile callback above.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }

    fun showLoading() {
        try {
            // A dialog that is already showing is reused, so repeated saves don't stack dialogs.
            if (loadingDialog?.isShowing == true) return
            // icon type 1: loading indicator
            loadingDialog = QMUITipDialog.Builder(context)
                .setIconType(1)
                .create()
            // Cancelable, so the user can close it with back while the save is still running.
            loadingDialog?.setCancelable(true)
            loadingDialog?.show()
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    private fun hideLoading() {
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
            Logger.e(e.message ?: "")
        }
    }

    private fun showToast(text: String) {
        try {
            Toast.makeText(context, text, Toast.LENGTH_LONG).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        } catch (e: Exception) {
        }
    }
}
