package com.oblalin.aurora.zeus.album.view

import com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeApiHolder

/** The album attachment screen (zeus): its network banner follows AlbumObserverRunnable kind 0. */
class AlbumAttachmentActivity : HomeApiHolder(), com.oblalin.aurora.commons.attachment.adapter.RecyclerViewDataAdapter.ImageCallBack {

    /** The album's attachments; a removed one is deleted through attachmentViewModel (DeleteConfirmClickListener kind 4). */
    val attachmentAdapter by lazy { app.attachment.adapter.AttachmentAdapter(this) }
    val attachmentViewModel by lazy { com.oblalin.aurora.commons.album.AlbumAttachmentViewModel(restInterface) }

    override fun removeImage(position: Int) {
        val item = attachmentAdapter.dataList[position]
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(com.oblalin.aurora.R.string.delete)
            .setPositiveButton(com.oblalin.aurora.R.string.delete, com.oblalin.aurora.commons.utils.DeleteConfirmClickListener(this, position, item.contentDocumentId ?: item.uniqueId, 4))
            .setNegativeButton(com.oblalin.aurora.R.string.cancel, null)
            .show()
    }

    override fun retryImage(uniqueId: String?) {}
}
