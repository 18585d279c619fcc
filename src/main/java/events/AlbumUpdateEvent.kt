package events

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail

/** Posted when an album item changed: its index in the album, the new item and the album's item count. */
class AlbumUpdateEvent(var index: Int, var album: ContentDetail.AlbumItem, var count: Int)
