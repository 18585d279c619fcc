/*
 * Holds a video search's optional total count and its optional item list.
 */
package app.videosearch.parcel

import com.oblalin.aurora.zeus.model.BaseModel
import com.oblalin.aurora.zeus.videosearch.model.VideoSearchItem

data class VideoSearchResult(val totalCount: Int?, val items: List<VideoSearchItem>?) : BaseModel()
