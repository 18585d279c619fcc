package app.feed.di

import com.oblalin.aurora.feed.data.FeedService
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** The feed REST service (kind 2) on the Retrofit that retrofitProvider gives. */
class FeedServiceFactory(private val module: Any?, private val retrofitProvider: Provider<*>, private val kind: Int) : Factory<FeedService> {
    override fun get(): FeedService = (retrofitProvider.get() as Retrofit).create(FeedService::class.java)
}
