/*
 * Records the feedback outcome. Success marks feedbackGiven and posts true, an error posts false,
 * and loading changes nothing.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.SmartAnswer

internal suspend fun EnterpriseSearchViewModel.handleFeedbackResult(it: Resource<SmartAnswer>) {
	when (it) {
		is Resource.Loading -> {
		}
		is Resource.Success -> {
			// feedbackGiven is only set true here; no branch resets it.
			feedbackGiven = true
			feedbackSent.setValue(true)
		}
		is Resource.Error -> {
			feedbackSent.setValue(false)
		}
	}
}
