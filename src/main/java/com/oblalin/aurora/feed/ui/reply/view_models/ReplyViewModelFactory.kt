package com.oblalin.aurora.feed.ui.reply.view_models

import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * Hands on the Retrofit of one base URL (kind: 0 core, 5 external, 6 zeus, 7 listener suite, 8 the
 * external service chain) to the REST providers built on it.
 */
class ReplyViewModelFactory(private val retrofitProvider: Provider<*>, private val kind: Int) : Factory<Retrofit> {
    override fun get(): Retrofit = retrofitProvider.get() as Retrofit

    companion object {
        @JvmStatic
        fun create(retrofitProvider: Provider<*>): ReplyViewModelFactory = ReplyViewModelFactory(retrofitProvider, 0)

        @JvmStatic
        fun createExternal(retrofitProvider: Provider<*>): ReplyViewModelFactory = ReplyViewModelFactory(retrofitProvider, 8)
    }
}
