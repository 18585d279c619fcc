/*
 * Applies an album update event to the view model and the album adapter at the event's index. The
 * update lands only when the stored album there has a createdAt equal to the incoming one,
 * ignoring case. Any exception, such as an index beyond either list, is logged and printed, never
 * rethrown.
 */
package com.oblalin.aurora.zeus.content_detail.page

import events.AlbumUpdateEvent

class PageDetailFragmentAlbumUpdateHandler(private val fragment: PageDetailFragment) :
    (AlbumUpdateEvent) -> Unit {
    override fun invoke(albumUpdateEvent: AlbumUpdateEvent) {
        try {
            // A stored album with a null createdAt is never replaced, so the event is dropped.
            if (fragment.viewModel.albums[albumUpdateEvent.index].createdAt != null) {
                if (fragment.viewModel.albums[albumUpdateEvent.index].createdAt.equals(
                        albumUpdateEvent.album.createdAt, ignoreCase = true
                    )
                ) {
                    fragment.viewModel.albums[albumUpdateEvent.index] = albumUpdateEvent.album
                    // The adapter count is updated before its album slot, and neither happens when
                    // the adapter is null.
                    fragment.albumAdapter?.updateCount(albumUpdateEvent.count)
                    fragment.albumAdapter?.let {
                        it.albums[albumUpdateEvent.index] = albumUpdateEvent.album
                        it.notifyItemChanged(albumUpdateEvent.index)
                    }
                }
            }
        } catch (e: Exception) {
            com.google.firebase.b_2.logException(e)
            e.printStackTrace()
        }
    }
}
