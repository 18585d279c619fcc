package adapter

import retrofit2.CallAdapter

/**
 * The app's RxJava 2 call adapter (Observable, Single, Completable), for clients built outside
 * the DI components.
 */
object CallAdapterFactory {
    @JvmStatic
    fun create(): CallAdapter.Factory = adapters.ActionClickListener.create()
}
