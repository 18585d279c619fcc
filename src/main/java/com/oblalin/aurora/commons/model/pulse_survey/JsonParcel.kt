package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** Parcels a survey model as its JSON form, so it travels in a Bundle whole. */
internal class JsonParcelCreator<T>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = Gson().fromJson(source.readString(), type)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}

internal fun Parcel.writeJson(value: Any) = writeString(Gson().toJson(value))
