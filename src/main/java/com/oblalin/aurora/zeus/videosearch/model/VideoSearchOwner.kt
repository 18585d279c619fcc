/*
 * Writes a video owner's id, name and profile image as three strings into a Parcel, in the order
 * VideoSearchOwnerCreator reads them. VideoSearchItem writes its owner inline through this method.
 */
package com.oblalin.aurora.zeus.videosearch.model

import android.os.Parcel
import android.os.Parcelable
import app.videosearch.parcel.VideoSearchOwnerCreator

/** The owner of a video: written in the order VideoSearchOwnerCreator reads. */
data class VideoSearchOwner(val id: String?, val name: String?, val profileImage: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(profileImage)
    }

    companion object {
        @JvmField
        val CREATOR = VideoSearchOwnerCreator()
    }
}
