package com.oblalin.aurora.commons.model.people

/** A person as listed by the people APIs. */
class PeopleItem(
    /** Set on the loading row that ends a page while more remain. */
    var isLoaderUi: Boolean = false
) : android.os.Parcelable {
    var id: String? = null
    var peopleId: String? = null
    var name: String? = null
    /** The person's picture. */
    var img: String? = null
    /** Whether the signed-in user follows the person. */
    var isFollowing: Boolean? = null
    /** A nominee's message, and whether the list shows the person anonymously. */
    var message: String? = null
    var anonymous: Boolean = false
    var title: String? = null
    var department: String? = null
    var location: String? = null
    var sfUserId: String? = null
    /** Already nominated (shown faded in the nominee list). */
    var isAlreadyNominated: Boolean = false
    /** Picked in a selection list. */
    var isSelected: Boolean = false
    /** Share of the nomination votes the person got, in percent. */
    var votePercentage: Double? = null

    // Parcelled as its JSON form, so lists of people travel in bundles (the recipients sheet).
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(com.google.gson.Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<PeopleItem> {
            override fun createFromParcel(source: android.os.Parcel): PeopleItem =
                com.google.gson.Gson().fromJson(source.readString(), PeopleItem::class.java)
            override fun newArray(size: Int): Array<PeopleItem?> = arrayOfNulls(size)
        }
    }
}
