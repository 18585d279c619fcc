package app.api

import com.google.gson.annotations.SerializedName

/** One people profile field as the org config lists it (label, order and switches). */
class PeopleCustomField {
    @SerializedName("syncSource") val syncSource: String? = null
    @SerializedName("singular") val singular: String? = null
    @SerializedName("plural") val plural: String? = null
    @SerializedName("onOff") val onOff: Boolean = false
    @SerializedName("itemOrder") val itemOrder: Int = 0
    @SerializedName("isEditable") val isEditable: Boolean = false
    @SerializedName("fieldName") val fieldName: String = ""
    @SerializedName("displayPeopleFilter") val displayPeopleFilter: Boolean = false
    @SerializedName("columnName") val columnName: String = ""
}
