/*
 * Shows an album's attachments in a full-screen list and asks for confirmation before removing
 * one. The adapter and view model are built lazily, on first use. The view model takes
 * NetworkActivity's restInterface, so the REST service is only created when the view model is
 * first needed. removeImage is the adapter's callback: it looks up the tapped row and hands its id
 * to DeleteConfirmClickListener, which runs only when the dialog's Delete button is pressed.
 */
package com.oblalin.aurora.sfcore.album.view

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.adapter.AttachmentAdapter
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.album.AlbumAttachmentViewModel
import com.oblalin.aurora.commons.attachment.adapter.RecyclerViewDataAdapter
import com.oblalin.aurora.commons.utils.DeleteConfirmClickListener
import com.oblalin.aurora.sfcore.NetworkActivity

/** The album attachment screen (sfcore): the album's attachments, each removed after a confirmation. */
class AlbumAttachmentActivity : NetworkActivity(), RecyclerViewDataAdapter.ImageCallBack {

    val attachmentAdapter by lazy { AttachmentAdapter(this) }
    val attachmentViewModel by lazy { AlbumAttachmentViewModel(restInterface) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = attachmentAdapter
        })
    }

    override fun removeImage(position: Int) {
        // position must be a current index of dataList, or this lookup throws.
        val item = attachmentAdapter.dataList[position]
        // The id sent is contentDocumentId, or uniqueId when contentDocumentId is null; Cancel
        // just dismisses the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.delete)
            .setPositiveButton(R.string.delete, DeleteConfirmClickListener(this, position, item.contentDocumentId ?: item.uniqueId, 2))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * A retry request from the list is ignored on this screen.
     */
    override fun retryImage(uniqueId: String?) {}
}
