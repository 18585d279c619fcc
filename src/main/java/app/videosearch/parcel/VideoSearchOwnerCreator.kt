/*
 * Rebuilds a VideoSearchOwner from three strings, read in the order they were written.
 */
package app.videosearch.parcel

import android.os.Parcel
import android.os.Parcelable

import com.oblalin.aurora.zeus.videosearch.model.VideoSearchOwner

class VideoSearchOwnerCreator : Parcelable.Creator<VideoSearchOwner> {
    override fun createFromParcel(source: Parcel): VideoSearchOwner = VideoSearchOwner(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun newArray(size: Int): Array<VideoSearchOwner?> = arrayOfNulls(size)
}
