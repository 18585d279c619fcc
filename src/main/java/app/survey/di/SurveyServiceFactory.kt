package app.survey.di

import com.oblalin.aurora.survey.repo.SurveyService
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** The survey REST service on the Retrofit that retrofitProvider gives (kind 1 listener suite, 0 its second base). */
class SurveyServiceFactory(private val module: Any?, private val retrofitProvider: Provider<*>, private val kind: Int) : Factory<SurveyService> {
    override fun get(): SurveyService = (retrofitProvider.get() as Retrofit).create(SurveyService::class.java)
}
