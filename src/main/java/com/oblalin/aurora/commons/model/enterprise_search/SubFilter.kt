package com.oblalin.aurora.commons.model.enterprise_search

import com.google.gson.annotations.SerializedName

/** One value of an enterprise search filter: its label, how many results it has, and whether it is on. */
class SubFilter {
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("count") var count: Int? = null
    var isSelected: Boolean = false
}
