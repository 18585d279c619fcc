package com.oblalin.aurora.survey.view_model

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import kotlinx.coroutines.flow.FlowCollector

/** Publishes the survey listing; the flags say whether it was opened from the survey banner or after a submit. */
class SurveyListingCollector(
    private val viewModel: SurveyViewModel,
    val isFromSurveyAlert: Boolean,
    val isFromSurveyComplete: Boolean
) : FlowCollector<Resource<List<Survey>>> {
    override suspend fun emit(value: Resource<List<Survey>>) {
        viewModel.surveyList.postValue(value)
    }
}
