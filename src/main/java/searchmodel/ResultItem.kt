package searchmodel

import com.google.gson.annotations.SerializedName

/** One item of a search or action result list; type and contentType pick how it is shown. */
class ResultItem {
    @SerializedName("type") val type: String? = null
    @SerializedName("contentType") val contentType: String? = null
    @SerializedName("id") val id: String? = null
    @SerializedName("title") val title: String? = null
    @SerializedName("url") val url: String? = null
    @SerializedName("imageUrl") val imageUrl: String? = null
    @SerializedName("createdAt") val createdAt: String? = null
    @SerializedName("fileExtension") val fileExtension: String? = null
    /** A suggested term row: what was searched, and the term suggested instead. */
    @SerializedName("originalTerm") val originalTerm: String? = null
    @SerializedName("suggestedTerm") val suggestedTerm: String? = null
}
