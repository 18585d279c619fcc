package model.author

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable and default to null, so missing JSON keys leave them null.
 */
data class Author(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("name")
    var name: String? = null
)
