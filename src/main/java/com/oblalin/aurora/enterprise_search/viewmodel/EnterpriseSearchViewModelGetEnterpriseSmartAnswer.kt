/*
 * Applies a smart answer stream to the view model state. Loading shows the answer spinner. Success
 * replaces or extends the answer text and the reference list, then rebuilds smartAnswerSources
 * from that list. An error clears the text, ends both loading flags and publishes the throwable.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.SmartAnswerSource
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.SmartAnswer
import validation.isValidValue

internal suspend fun EnterpriseSearchViewModel.handleSmartAnswer(it: Resource<SmartAnswer>) {
	when (it) {
		is Resource.Loading -> smartAnswerLoading.postValue(true)
		is Resource.Success -> {
			// A set loading flag marks a fresh query, so the previous answer and references are
			// wiped. Otherwise new references are appended to the existing ones.
			if (loadingState.value == true) {
				smartAnswerText.setValue("")
				references.clear()
				referencesState.setValue(references)
			}
			// An invalid id leaves the previous correlationId in place.
			if (isValidValue(it.data?.correlationId)) {
				correlationId = it.data?.correlationId
			}
			loadingState.setValue(false)
			isLoadingMore = false
			it.data?.data?.let { result ->
				showSmartAnswer.setValue(result.showSmartAnswer)
				if (isValidValue(result.smartAnswer)) {
					smartAnswerText.setValue(result.smartAnswer.toString())
				}
				val refs = result.references
				// References accumulate across responses until the next fresh query clears them.
				if (!refs.isNullOrEmpty()) {
					references.addAll(refs)
				}
				referencesState.setValue(references)
				// Builds a source entry for every collected reference
				smartAnswerSources.clear()
				// Sources are rebuilt from the whole accumulated reference list, not only from
				// this response.
				references.forEach { ref ->
					val source = SmartAnswerSource()
					source.id = ref?.id
					// When objectType is "content", the shown type is contentType. Any other
					// objectType, such as "page", is used as is.
					source.type = if (ref?.source?.objectType.equals("content")) ref?.source?.contentType
					else ref?.source?.objectType
					source.title = ref?.source?.title
					source.augmentedText = ref?.augmentedText
					smartAnswerSources.add(source)
				}
				// The answer spinner is cleared only when data is present; a success without data
				// leaves it as it was.
				smartAnswerLoading.postValue(false)
			}
		}
		is Resource.Error -> {
			smartAnswerLoading.setValue(false)
			loadingState.setValue(false)
			errorState.setValue(it.throwable)
			smartAnswerText.setValue("")
		}
		else -> smartAnswerLoading.setValue(false)
	}
}
