package com.oblalin.aurora.commons.model.enterprise_search

import com.google.gson.annotations.SerializedName

/** Result counts per connector in a search response; a connector without results is absent. */
data class Connectors(
    @SerializedName("google_drive") val googleDrive: Int? = null,
    @SerializedName("servicenow") val serviceNow: Int? = null,
    @SerializedName("sharepoint_online") val sharepointOnline: Int? = null,
    val box: Int? = null,
    val confluence: Int? = null,
    val dropbox: Int? = null,
    val onedrive: Int? = null
)

/** The aggregations of a search response. */
data class Aggregations(val connectors: Connectors? = null, val total: Int? = null)
