package com.oblalin.aurora.zeus.model.ContentDetails.File

import com.google.gson.annotations.SerializedName

/** The zeus file endpoint's reply: {status, message, result}. */
class FileResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
    @SerializedName("result") var result: FileDetailModel? = null
}
