/*
 * Applies a loaded survey to the view model. Both flags are posted true whatever the outcome; then
 * a success posts the survey and its name, and an error posts the throwable.
 */
package com.oblalin.aurora.survey.view_model

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse

import kotlinx.coroutines.CoroutineScope

class SurveyDataByIdUpdater(
    private val viewModel: SurveyViewModel,
    private val response: Resource<SurveyResponse>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isSurveyLoaded.postValue(true)
        viewModel.isSurveyResponseReceived.postValue(true)
        when (response) {
            is Resource.Success -> {
                // A success with null data posts nothing beyond the two flags.
                response.data?.let {
                    viewModel.surveyResponse.postValue(it)
                    viewModel.surveyName.postValue(it.surveyName)
                }
            }

            is Resource.Error -> {
                viewModel.surveyError.postValue(response.throwable)
            }
            else -> {}
        }
    }
}
