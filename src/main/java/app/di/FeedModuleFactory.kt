package app.di

import com.oblalin.aurora.survey.repo.SurveyRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Kind 2 is the survey repository; kinds 0 (feed list source) and 1 (feed repository) hand on the feed service that provider gives. */
class FeedModuleFactory(private val module: Any?, private val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        2 -> SurveyRepository()
        else -> provider.get()!!
    }
}
