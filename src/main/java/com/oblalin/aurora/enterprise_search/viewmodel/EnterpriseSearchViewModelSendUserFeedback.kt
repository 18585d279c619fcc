/*
 * Sends user feedback through the repository and passes each emitted result to
 * handleFeedbackResult.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseRequestModel

internal suspend fun EnterpriseSearchViewModel.sendUserFeedback(
	requestModel: EnterpriseRequestModel
) {
	repository.sendUserFeedback(requestModel).collect {
		handleFeedbackResult(it)
	}
}
