package com.oblalin.aurora.commons.model.recognition

/** An award that can be given in a recognition. */
class AwardDetail : java.io.Serializable, android.os.Parcelable {
    var id: String? = null
    var awardName: String? = null
    var awardIcon: String? = null
    var description: String? = null
    /** DIRECT (given straight away) or NOMINATION. */
    var type: String? = null
    var rules: String? = null
    var criteria: String? = null
    /** How to choose a winner, shown under the description. */
    var guidance: String? = null
    /** Whether the award shows the default icon rather than its own. */
    var isDefaultIcon: Boolean? = null

    /** Whether the award is the one picked in the award selection list (not sent by the server). */
    @Transient
    private var selected: Boolean = false

    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    // An award as a feed post shows it (who gave it, to how many, with which design and image).
    var awarderImageUrl: String? = null
    var caption: String? = null
    var awardDesignId: String? = null
    var isAnonymousPoint: Boolean = false
    var iconStaticContent: Boolean? = null
    var receiverCount: String? = null
    var awarderText: String? = null
    var post_byImage: String? = null
    var srcImage: String? = null
    var userType: String? = null
    var award: AwardDetail? = null
    var fileId: String? = null
    var isAward: Boolean = false
    var awardedOn: String? = null

    constructor()

    constructor(
        awardIcon: String?, awardName: String?, awarderImageUrl: String?, caption: String?, description: String?,
        awardDesignId: String?, isAnonymousPoint: Boolean, iconStaticContent: Boolean?, receiverCount: String?,
        awarderText: String?, post_byImage: String?, srcImage: String?, userType: String?, award: AwardDetail?,
        fileId: String?, isAward: Boolean, awardedOn: String?
    ) {
        this.awardIcon = awardIcon
        this.awardName = awardName
        this.awarderImageUrl = awarderImageUrl
        this.caption = caption
        this.description = description
        this.awardDesignId = awardDesignId
        this.isAnonymousPoint = isAnonymousPoint
        this.iconStaticContent = iconStaticContent
        this.receiverCount = receiverCount
        this.awarderText = awarderText
        this.post_byImage = post_byImage
        this.srcImage = srcImage
        this.userType = userType
        this.award = award
        this.fileId = fileId
        this.isAward = isAward
        this.awardedOn = awardedOn
    }
    var links: ArrayList<String>? = null

    // Parcelled as its serialized form, so it travels in intents and bundles with all its fields.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<AwardDetail> {
            override fun createFromParcel(source: android.os.Parcel): AwardDetail = source.readSerializable() as AwardDetail
            override fun newArray(size: Int): Array<AwardDetail?> = arrayOfNulls(size)
        }
    }
}
