/*
 * Applies the attachment request result. A success moves progress to 40 and, when data is present,
 * stores the response and posts status 2; an error posts status 3; other emissions change nothing.
 */
package com.oblalin.aurora.survey.view_model

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.attachments.FileAttachmentResponse

import kotlinx.coroutines.CoroutineScope

class SurveyFileAttachmentUpdater(
    private val response: Resource<FileAttachmentResponse>,
    private val viewModel: SurveyViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (response) {
            is Resource.Success -> {
                viewModel.uploadProgress.postValue(40)
                response.data?.let {
                    // The upload loader reads its upload URL from this stored value.
                    viewModel.fileAttachmentResponse.postValue(it)
                    viewModel.fileAttachmentStatus.postValue(2)
                }
            }
            is Resource.Error -> viewModel.fileAttachmentStatus.postValue(3)
            else -> { }
        }
    }
}
