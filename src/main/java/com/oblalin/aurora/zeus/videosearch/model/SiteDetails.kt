/*
 * Carries a site's id and name through a Parcel. writeToParcel writes the two strings in order,
 * and CREATOR reads them back in the same order, so the two sides must change together.
 */
package com.oblalin.aurora.zeus.videosearch.model

import android.os.Parcel
import android.os.Parcelable

/** A site a video belongs to. */
data class SiteDetails(val siteId: String?, val name: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(siteId)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SiteDetails> {
            // Kotlin evaluates arguments left to right, so the first readString fills siteId and
            // the second fills name.
            override fun createFromParcel(source: Parcel) = SiteDetails(source.readString(), source.readString())
            override fun newArray(size: Int): Array<SiteDetails?> = arrayOfNulls(size)
        }
    }
}
