package com.oblalin.aurora.commons.model.globalsearch

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import results.TopData

/** The top results of a global search, with the term the server suggests instead. */
data class TopResponse(
    val listOfItems: ArrayList<TopData>? = null,
    val suggestedTerm: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /** Written as its JSON, the form the server sends it in. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopResponse> {
            override fun createFromParcel(source: Parcel): TopResponse = Gson().fromJson(source.readString(), TopResponse::class.java)
            override fun newArray(size: Int): Array<TopResponse?> = arrayOfNulls(size)
        }
    }
}
