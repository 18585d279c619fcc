/*
 * Updates the file detail screen from download messages: what 0 shows progress from arg1, 1 is a
 * finished download carrying the file path in obj, and any other value is a failure. Both the
 * finished and the failed case reset downloadStartTime to -1.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.os.Handler
import android.os.Message
import android.view.View
import com.oblalin.aurora.commons.utils.CommonUtils

/** Shows what the download task reports (see FileDownloadTask): progress, done, failed. */
class FileDetailMessageHandler(private val fragment: FileDetailFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        // A message that arrives after the fragment has left its host is dropped, since its views
        // and getString need an attached fragment.
        if (!fragment.isAdded) return true
        when (msg.what) {
            0 -> fragment.showDownloadProgress(msg.arg1)
            1 -> {
                fragment.fileModel.fileId?.let { CommonUtils.downloadMap.remove(it) }
                fragment.downloadStartTime = -1L
                fragment.downloadedFilePath = msg.obj as String?
                fragment.downloadIcon.alpha = 1.0f
                fragment.openFileText.text = fragment.getString(com.oblalin.aurora.R.string.open_file)
                fragment.openFileText.visibility = View.VISIBLE
                fragment.downloadLayout.visibility = View.VISIBLE
                fragment.progressView.visibility = View.GONE
                fragment.shareIcon.alpha = 1.0f
            }
            else -> {
                fragment.downloadStartTime = -1L
                fragment.showErrorState()
            }
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true
    }
}
