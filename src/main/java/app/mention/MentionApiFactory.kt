package app.mention

import com.oblalin.aurora.zeus.network.RestAPIInterface
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/** The REST API for people mentions (kind 0) or topics (kind 4), on the Retrofit that retrofitProvider gives. */
class MentionApiFactory(private val module: Any?, private val retrofitProvider: Provider<*>, private val kind: Int) : Factory<RestAPIInterface> {
    override fun get(): RestAPIInterface = (retrofitProvider.get() as Retrofit).create(RestAPIInterface::class.java)
}
