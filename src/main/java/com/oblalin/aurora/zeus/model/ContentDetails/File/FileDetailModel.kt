/*
 * Carries one file's details as Gson reads them from the file reply. Each property binds to the
 * JSON key its SerializedName names. A key missing from the reply leaves the property at its
 * initial value: null, false or 0.
 */
package com.oblalin.aurora.zeus.model.ContentDetails.File

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A file's details as the zeus file endpoint returns them. */
class FileDetailModel : Serializable {
    @SerializedName("id") var id: String? = null
    @SerializedName("fileId") var fileId: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("fileType") var fileType: String? = null
    @SerializedName("provider") var provider: String? = null
    @SerializedName("previewUrl") var previewUrl: String? = null
    @SerializedName("downloadUrl") var downloadUrl: String? = null
    @SerializedName("isImage") var isImage: Boolean = false
    @SerializedName("isAccessDenied") var isAccessDenied: Boolean = false
    @SerializedName("isBookmarked") var isBookmarked: Boolean = false
    @SerializedName("isLiked") var isLiked: Boolean = false
    /**
     * likedCount and likeCount bind separate keys, and each stays 0 unless its own key arrives.
     */
    @SerializedName("likedCount") var likedCount: Int = 0
    @SerializedName("likeCount") var likeCount: Int = 0
}
