package com.oblalin.aurora.sfcore.album.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.common_models.MediaFileItems

/** A photo or video row of an album being uploaded; its retry button asks the album screen to send it again. */
class AlbumMediaViewHolder(itemView: View, val albumListener: AlbumListener) : RecyclerView.ViewHolder(itemView) {

    /** What the album screen does for a row that failed to upload. */
    interface AlbumListener {
        /** Uploads the file again (by its upload id). */
        fun retryImage(uniqueId: String?)

        /** Adds the uploaded file to the album on the server again (the second call failed). */
        fun retryImageForAddSiteServerApi(item: MediaFileItems, position: Int, fromRetry: Boolean)

        /** Tells the user that the row can't be retried without a connection. */
        fun showNetworkError(position: Int)
    }
}
