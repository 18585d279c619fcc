/*
 * Flattens a video search result into a Parcel field by field. VideoSearchItemCreator must read
 * the values in exactly the order writeToParcel writes them, because a Parcel holds no field
 * names. The owner and sites are written inline through their own writeToParcel methods.
 */
package com.oblalin.aurora.zeus.videosearch.model

import android.os.Parcel
import android.os.Parcelable
import app.videosearch.parcel.VideoSearchItemCreator

/** A video search result: written in the order VideoSearchItemCreator reads. */
data class VideoSearchItem(
    val id: String?,
    val title: String?,
    val description: String?,
    val thumbnailUrl: String?,
    val owner: VideoSearchOwner?,
    val createdAt: String?,
    val duration: Int,
    val isPublished: Boolean,
    val url: String?,
    val provider: String?,
    val sites: ArrayList<SiteDetails>,
    val viewCount: Int,
    val likeCount: Int,
    val contentId: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(thumbnailUrl)
        // A 0 or 1 flag comes before the owner, so a reader can tell a null owner from a present
        // one, whose three strings follow.
        if (owner == null) dest.writeInt(0) else { dest.writeInt(1); owner.writeToParcel(dest, flags) }
        dest.writeString(createdAt)
        dest.writeInt(duration)
        // The Boolean is stored as an int: 1 for true, 0 for false.
        dest.writeInt(if (isPublished) 1 else 0)
        dest.writeString(url)
        dest.writeString(provider)
        // The list is written as its size and then each site's two strings. For example, two sites
        // give the int 2 followed by four strings, and the reader needs the count to know how many
        // to read.
        dest.writeInt(sites.size)
        sites.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(viewCount)
        dest.writeInt(likeCount)
        dest.writeString(contentId)
    }

    companion object {
        @JvmField
        val CREATOR = VideoSearchItemCreator()
    }
}
