/*
 * Rebuilds a VideoSearchItem from a Parcel by reading its fields one after another. Kotlin
 * evaluates constructor arguments left to right, so the reads must follow the exact order the item
 * was written in.
 */
package app.videosearch.parcel

import android.os.Parcel
import android.os.Parcelable

import com.oblalin.aurora.zeus.videosearch.model.SiteDetails
import com.oblalin.aurora.zeus.videosearch.model.VideoSearchItem
import com.oblalin.aurora.zeus.videosearch.model.VideoSearchOwner

class VideoSearchItemCreator : Parcelable.Creator<VideoSearchItem> {
    /**
     * The owner is preceded by an int flag, where 0 means null. The boolean is an int that counts
     * as true when non-zero. The SiteDetails list is a count followed by that many entries, so a
     * count of 0 gives an empty list.
     */
    override fun createFromParcel(source: Parcel): VideoSearchItem = VideoSearchItem(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else VideoSearchOwner.CREATOR.createFromParcel(source),
        source.readString(),
        source.readInt(),
        source.readInt() != 0,
        source.readString(),
        source.readString(),
        source.readInt().let { count ->
            ArrayList<SiteDetails>(count).apply { repeat(count) { add(SiteDetails.CREATOR.createFromParcel(source)) } }
        },
        source.readInt(),
        source.readInt(),
        source.readString()
    )

    override fun newArray(size: Int): Array<VideoSearchItem?> = arrayOfNulls(size)
}
