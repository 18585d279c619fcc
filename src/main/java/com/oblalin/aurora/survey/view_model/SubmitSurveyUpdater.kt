/*
 * Hands a survey submission result to the view model, clearing the submitting flag before posting
 * the response.
 */
package com.oblalin.aurora.survey.view_model

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse

import kotlinx.coroutines.CoroutineScope

class SubmitSurveyUpdater(
    private val viewModel: SurveyViewModel,
    private val response: Resource<SurveySubmissionResponse>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A direct set needs the main thread, which is where the collector launches this.
        viewModel.isSubmitting.value = false
        viewModel.submitSurveyResponse.postValue(response)
    }
}
