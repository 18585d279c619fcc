/*
 * Uploads the selected file to the URL held in the stored attachment response. It posts progress
 * 70 first and passes each emission to the collector as type 3, which posts the final progress and
 * status.
 */
package com.oblalin.aurora.survey.view_model

import android.webkit.MimeTypeMap

import kotlinx.coroutines.CoroutineScope

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class SurveyFileUploadLoader(
    private val viewModel: SurveyViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.uploadProgress.postValue(70)
        // With no stored attachment response, the URL argument is null.
        viewModel.repository.uploadFile(
            viewModel.fileAttachmentResponse.getValue()?.uploadUrl,
            viewModel.selectedFile?.let {
                // The body is typed as a generic binary stream, while the MIME type found from the
                // extension is passed separately.
                it.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            },
            viewModel.selectedFile?.name ?: "",
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(viewModel.selectedFile?.extension) ?: "application/octet-stream"
        ).collect(SurveyResourceCollector(viewModel, 3))
    }
}
