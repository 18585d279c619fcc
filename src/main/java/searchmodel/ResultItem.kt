package searchmodel

import com.google.gson.annotations.SerializedName

/**
 * One item of a search or action result list; type and contentType pick how it is shown. The
 * global search's top results (results.TopData) are these items, with the ids a tap opens.
 */
class ResultItem(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("peopleId") val peopleId: String? = null,
    @SerializedName("siteId") val siteId: String? = null,
    @SerializedName("contentId") val contentId: String? = null,
    @SerializedName("fileId") val fileId: String? = null,
    @SerializedName("url") val url: String? = null,
    /** A suggested term row: what was searched, and the term suggested instead. */
    @SerializedName("suggestedTerm") val suggestedTerm: String? = null,
    @SerializedName("videoProvider") val videoProvider: String? = null,
    @SerializedName("context") val context: String? = null,
    @SerializedName("contextText") val contextText: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("contentType") val contentType: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("fileExtension") val fileExtension: String? = null,
    @SerializedName("originalTerm") val originalTerm: String? = null,
)
