package com.oblalin.aurora.commons.model.pulse_survey

import android.os.Parcel
import android.os.Parcelable

/** A survey as loaded by id: its sections and questions; requiredAnswerSet holds the ids that must be answered. */
class SurveyResponse : Parcelable {
    var id: String? = null
    var surveyName: String? = null
    var sections: ArrayList<SurveySection> = arrayListOf()
    var surveyQuestions: ArrayList<SurveyQuestion> = arrayListOf()
    var requiredAnswerSet: MutableSet<String> = mutableSetOf()

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyResponse> = JsonParcelCreator(SurveyResponse::class.java)
    }
}
