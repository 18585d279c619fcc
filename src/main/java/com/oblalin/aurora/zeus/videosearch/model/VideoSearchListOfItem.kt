package com.oblalin.aurora.zeus.videosearch.model

import android.os.Parcel
import android.os.Parcelable
import app.videosearch.parcel.VideoSearchListOfItemCreator

/** A result entry: its type and the video (always written, no null flag). */
data class VideoSearchListOfItem(val type: String?, val item: VideoSearchItem) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        item.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = VideoSearchListOfItemCreator()
    }
}
