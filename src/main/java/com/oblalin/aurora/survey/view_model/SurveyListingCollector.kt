package com.oblalin.aurora.survey.view_model

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the survey listing; the flags say whether it was opened from the survey banner (which lists only the
 * surveys still to answer) or after a submit. A listing that arrived also posts the count of its active surveys
 * still to answer (status 2 or 3) on the survey bus, so that the screens showing the survey banner bring it up to date.
 */
class SurveyListingCollector(
    private val viewModel: SurveyViewModel,
    val isFromSurveyAlert: Boolean,
    val isFromSurveyComplete: Boolean
) : FlowCollector<Resource<List<Survey>>> {
    override suspend fun emit(value: Resource<List<Survey>>) {
        viewModel.surveyList.postValue(if (isFromSurveyAlert && value is Resource.Success)
            Resource.Success(value.data.orEmpty().filter { it.surveyStatus == 2 || it.surveyStatus == 3 }, value.message) else value)
        if (value is Resource.Success) {
            val pending = value.data.orEmpty().count { it.surveyStatus == 2 || it.surveyStatus == 3 }
            core.SurveyEventBus.getInstance().subject.onNext(pending)
        }
    }
}
