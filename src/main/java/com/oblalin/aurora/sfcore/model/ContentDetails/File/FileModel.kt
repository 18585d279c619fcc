/*
 * Gson matches each property to the JSON key in its SerializedName. A key absent from the reply
 * leaves the property's default: null for text, false for flags and 0 for counts. Serializable
 * lets a parsed instance be put into an Intent or Bundle as is.
 */
package com.oblalin.aurora.sfcore.model.ContentDetails.File

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A file's details as the file-details endpoint returns them. */
class FileModel : Serializable {
    @SerializedName("id") var id: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("fileType") var fileType: String? = null
    @SerializedName("fileUrl") var fileUrl: String? = null
    @SerializedName("downloadUrl") var downloadUrl: String? = null
    @SerializedName("context") var context: String? = null
    @SerializedName("isImage") var isImage: Boolean = false
    @SerializedName("isBookmarked") var isBookmarked: Boolean = false
    @SerializedName("isFavorited") var isFavorited: Boolean = false
    @SerializedName("isLiked") var isLiked: Boolean = false
    @SerializedName("likedCount") var likedCount: Int = 0
    @SerializedName("likeCount") var likeCount: Int = 0
}
