package app.interceptor

import com.oblalin.aurora.networking.interceptor.Level
import okhttp3.Interceptor

/** Base of the app's logging interceptors: the level each one logs at. */
abstract class BaseLoggingInterceptor : Interceptor {
    // Volatile so that a level set from another thread is seen by the next intercept.
    @Volatile
    var level: Level = Level.BODY
}
