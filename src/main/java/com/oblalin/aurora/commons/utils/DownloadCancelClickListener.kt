/*
 * Cancels a download from a bottom sheet: a click hides the progress view, removes the download
 * from DownloadManager, then closes the sheet.
 */
package com.oblalin.aurora.commons.utils

import android.app.DownloadManager
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.hide

class DownloadCancelClickListener(
    private val progressView: View,
    private val downloadManager: DownloadManager,
    private val downloadId: Long,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        progressView.hide()
        // remove also stops the download if it is still in progress.
        downloadManager.remove(downloadId)
        bottomSheetDialog.dismiss()
    }

}
