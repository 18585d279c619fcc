package com.oblalin.aurora.sfcore.viewmodels.Feed

import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.viewmodels.UploadFileAttachmentViewModel
import com.oblalin.aurora.zeus.network.NetworkResponse

/** Turns an upload's answer into a NetworkResponse: the uploaded file's record (result), or the error. */
class UploadResultMapper(val viewModel: UploadFileAttachmentViewModel, val kind: Int) : (Any?) -> NetworkResponse<JsonObject> {
    override fun invoke(value: Any?): NetworkResponse<JsonObject> = when {
        value is JsonObject && value.get("result")?.isJsonObject == true -> NetworkResponse(value.getAsJsonObject("result"))
        value is Throwable -> NetworkResponse(error = value)
        else -> NetworkResponse(error = IllegalStateException("upload failed"))
    }
}
