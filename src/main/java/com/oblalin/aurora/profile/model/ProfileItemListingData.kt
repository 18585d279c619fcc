package com.oblalin.aurora.profile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One choice of a profile listing (a language, a time zone): its id (a zone's offset in ms), its
 * shown name, its value (a language tag or zone id), language code, label and display name.
 */
class ProfileItemListingData(
    var id: Int? = null,
    var name: String? = null,
    var value: String? = null,
    var languageCode: String? = null,
    var label: String? = null,
    var displayName: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeString(value)
        dest.writeString(languageCode)
        dest.writeString(label)
        dest.writeString(displayName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProfileItemListingData> {
        override fun createFromParcel(source: Parcel): ProfileItemListingData = ProfileItemListingData(
            source.readValue(Int::class.java.classLoader) as Int?, source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int): Array<ProfileItemListingData?> = arrayOfNulls(size)
    }
}
