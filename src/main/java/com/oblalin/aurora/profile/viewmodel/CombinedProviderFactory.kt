package com.oblalin.aurora.profile.viewmodel

import com.oblalin.aurora.survey.repo.SurveyRepository
import com.oblalin.aurora.survey.repo.SurveyService
import dagger.internal.Factory
import javax.inject.Provider

/** Kind 2: the survey repository over the survey service that the first provider gives. */
class CombinedProviderFactory(
    private val module: Any?,
    private val service: Provider<*>,
    private val secondService: Provider<*>,
    private val utils: Provider<*>,
    private val kind: Int
) : Factory<Any> {
    override fun get(): Any = SurveyRepository(service.get() as SurveyService)
}
