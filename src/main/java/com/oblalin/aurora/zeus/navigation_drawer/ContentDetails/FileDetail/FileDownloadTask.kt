package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.app.DownloadManager

/**
 * Follows the file's download (the id in downloadStartTime) in the background and reports it to
 * the screen's handler: what 0 with the percent while running, 1 when done (obj: the local file
 * uri), 2 when it failed. [kind] is kept as given.
 */
class FileDownloadTask(private val fragment: FileDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        val manager = fragment.downloadManager ?: return
        val id = fragment.downloadStartTime
        while (id > 0L) {
            val cursor = manager.query(DownloadManager.Query().setFilterById(id)) ?: return
            cursor.use {
                if (!it.moveToFirst()) {
                    fragment.handler.sendEmptyMessage(2)
                    return
                }
                val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                val done = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        fragment.handler.obtainMessage(1, it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).sendToTarget()
                        return
                    }
                    DownloadManager.STATUS_FAILED -> {
                        fragment.handler.sendEmptyMessage(2)
                        return
                    }
                    else -> fragment.handler.obtainMessage(0, if (total > 0) (done * 100 / total).toInt() else 0, 0).sendToTarget()
                }
            }
            Thread.sleep(500L)
        }
    }
}
