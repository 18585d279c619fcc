/*
 * Holds one survey tab's state and parcels it as a JSON string through writeJson, with CREATOR
 * parsing it back through Gson. All six properties, including a null isParticipationDone, survive
 * a Bundle round trip.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcel
import android.os.Parcelable

/** A section (tab) of a sectioned survey. */
class SurveySection : Parcelable {
    var id: String? = null
    var name: String = ""
    var isParticipationDone: Boolean? = null
    var firstSection: Boolean = false
    var lastSection: Boolean = false
    var sectionTabNumber: Int = 0

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveySection> = JsonParcelCreator(SurveySection::class.java)
    }
}
