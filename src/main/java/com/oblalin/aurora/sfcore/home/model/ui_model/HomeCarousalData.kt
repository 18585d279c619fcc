package com.oblalin.aurora.sfcore.home.model.ui_model

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** The home carousel's tile, handed to the home screen in its arguments (parcelled as its JSON form). */
class HomeCarousalData : HomeBaseModel(), android.os.Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(com.google.gson.Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<HomeCarousalData> {
            override fun createFromParcel(source: android.os.Parcel): HomeCarousalData =
                com.google.gson.Gson().fromJson(source.readString(), HomeCarousalData::class.java)
            override fun newArray(size: Int): Array<HomeCarousalData?> = arrayOfNulls(size)
        }
    }
}
