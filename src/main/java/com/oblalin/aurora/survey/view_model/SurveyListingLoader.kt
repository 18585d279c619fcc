/*
 * Fetches the survey listing and feeds every emission to a listing collector, passing both flags
 * through unchanged.
 */
package com.oblalin.aurora.survey.view_model

import kotlinx.coroutines.CoroutineScope

class SurveyListingLoader(
    private val viewModel: SurveyViewModel,
    private val isFromSurveyAlert: Boolean,
    private val isFromSurveyComplete: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.fetchSurveyListing().collect(
            SurveyListingCollector(viewModel, isFromSurveyAlert, isFromSurveyComplete)
        )
    }
}
