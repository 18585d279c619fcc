package searchmodel

import com.google.gson.annotations.SerializedName

/** One item of a search or action result list; type and contentType pick how it is shown. */
class ResultItem {
    @SerializedName("type") val type: String? = null
    @SerializedName("contentType") val contentType: String? = null
}
