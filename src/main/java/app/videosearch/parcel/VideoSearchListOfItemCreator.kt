/*
 * Rebuilds a VideoSearchListOfItem from a string followed by a nested VideoSearchItem. That item
 * is read inline from the same parcel, right after the string.
 */
package app.videosearch.parcel

import android.os.Parcel
import android.os.Parcelable

import com.oblalin.aurora.zeus.videosearch.model.VideoSearchItem
import com.oblalin.aurora.zeus.videosearch.model.VideoSearchListOfItem

class VideoSearchListOfItemCreator : Parcelable.Creator<VideoSearchListOfItem> {
    override fun createFromParcel(source: Parcel): VideoSearchListOfItem = VideoSearchListOfItem(
        source.readString(),
        VideoSearchItem.CREATOR.createFromParcel(source)
    )

    override fun newArray(size: Int): Array<VideoSearchListOfItem?> = arrayOfNulls(size)
}
