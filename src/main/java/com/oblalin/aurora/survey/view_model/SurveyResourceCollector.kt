/*
 * Routes each resource from a repository flow by its type code. 0 goes to the survey-by-id
 * updater, 1 to the submission updater and 2 to the attachment updater, each launched as a new
 * main-thread coroutine in the view model scope; any other code is handled inline as the file
 * upload result.
 */
package com.oblalin.aurora.survey.view_model

import androidx.lifecycle.viewModelScope

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.attachments.FileAttachmentResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SurveyResourceCollector(
    private val viewModel: SurveyViewModel,
    private val type: Int
) : FlowCollector<Resource<*>> {
    /**
     * Launching rather than calling lets emit return at once, so the flow does not wait for an
     * updater to finish.
     */
    override suspend fun emit(response: Resource<*>) {
        when (type) {
            0 -> {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    SurveyDataByIdUpdater(viewModel, response as Resource<SurveyResponse>)(
                        scope = this
                    )
                }
            }
            1 -> {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    SubmitSurveyUpdater(
                        viewModel,
                        response as Resource<SurveySubmissionResponse>
                    )(this)
                }
            }
            2 -> {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    SurveyFileAttachmentUpdater(
                        response as Resource<FileAttachmentResponse>,
                        viewModel
                    )(this)
                }
            }
            else -> {
                // Any code besides 0 to 2 lands here, and the upload loader passes 3. A success
                // posts progress 100 and status 2, an error posts status 3, and loading posts
                // nothing.
                when (response) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                        viewModel.uploadProgress.postValue(100)
                        viewModel.fileUploadStatus.postValue(2)
                    }
                    is Resource.Error -> viewModel.fileUploadStatus.postValue(3)
                }
            }
        }
    }
}
