package com.oblalin.aurora.commons.model.recognition_hub

import com.oblalin.aurora.commons.model.recognition.AwardDetail

/** A delegated recognition: who it was given on behalf of, with its message. */
class DelegateItem : android.os.Parcelable {
    var id: String? = null
    var name: String? = null
    var message: String? = null
    /** The award to give, and the state of its schedule (SCHEDULED, PREOPEN, SKIPPED ...). */
    var award: AwardDetail? = null
    var status: String? = null
    /** Who the award is delegated to, and who opened it. */
    var delegateId: String? = null
    var author: com.oblalin.aurora.commons.model.feed.AuthoredBy? = null
    /** How often the award recurs (MONTHLY, QUARTERLY ...), and who may vote for and win it. */
    var frequency: String? = null
    var whoCanVote: ArrayList<WhoCanWinItem?>? = null
    var whoCanWin: ArrayList<WhoCanWinItem?>? = null
    /** Set on a nomination entry (rather than an award to give). */
    var isNomination: Boolean? = null

    /** Set when the nomination is opened from "View status" (its details show the status, not the nominating). */
    var openedFromViewStatus: Boolean = false

    fun setFromViewStatus(value: Boolean) {
        openedFromViewStatus = value
    }

    fun isNominateItem(): Boolean = isNomination == true
    fun setNominateItem(value: Boolean) {
        isNomination = value
    }
    /** The people of a team nomination (empty or null for one person). */
    var nominees: ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem?>? = null
    /** The award's schedule, for a scheduled award (handed to the company value step). */
    var scheduleAwardDetail: AwardDetail? = null

    // Parcelled as its JSON form, so it travels in intents and bundles with all its fields.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(com.google.gson.Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<DelegateItem> {
            override fun createFromParcel(source: android.os.Parcel): DelegateItem = com.google.gson.Gson().fromJson(source.readString(), DelegateItem::class.java)
            override fun newArray(size: Int): Array<DelegateItem?> = arrayOfNulls(size)
        }
    }
}
