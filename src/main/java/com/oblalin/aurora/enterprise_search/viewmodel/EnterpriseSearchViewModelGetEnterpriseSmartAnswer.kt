package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.SmartAnswerSource
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.SmartAnswer
import validation.isValidValue

internal suspend fun EnterpriseSearchViewModel.handleSmartAnswer(it: Resource<SmartAnswer>) {
	when (it) {
		is Resource.Loading -> smartAnswerLoading.j(true)
		is Resource.Success -> {
			// When loadingState reports true, earlier answer text and references are dropped;
			// otherwise new references accumulate.
			if (loadingState.d() == true) {
				smartAnswerText.m("")
				references.clear()
				referencesState.m(references)
			}
			// An invalid correlation id keeps the previous one.
			if (isValidValue(it.data?.correlationId)) {
				correlationId = it.data?.correlationId
			}
			loadingState.m(false)
			isLoadingMore = false
			it.data?.data?.let { result ->
				showSmartAnswer.m(result.showSmartAnswer)
				// An invalid answer leaves the previous text in place.
				if (isValidValue(result.smartAnswer)) {
					smartAnswerText.m(result.smartAnswer.toString())
				}
				val refs = result.references
				if (!refs.isNullOrEmpty()) {
					references.addAll(refs)
				}
				referencesState.m(references)
				// Builds a source entry for every collected reference
				references.forEach { ref ->
					val source = SmartAnswerSource()
					source.id = ref?.id
					// Content references use their contentType; others use objectType. A null
					// objectType fails the equals check.
					source.type = if (ref?.source?.objectType.equals("content")) ref?.source?.contentType
					else ref?.source?.objectType
					source.title = ref?.source?.title
					source.augmentedText = ref.augmentedText
					smartAnswerSources.add(source)
				}
				smartAnswerLoading.j(false)
			}
		}
		is Resource.Error -> {
			smartAnswerLoading.m(false)
			loadingState.m(false)
			errorState.m(it.throwable)
			smartAnswerText.m("")
		}
		else -> smartAnswerLoading.m(false)
	}
}
