package com.oblalin.aurora.feed.ui.reply.view_models

import dagger.internal.Factory
import javax.inject.Provider

/** Kind 0 builds the reply view model; the other kinds (1 create, 2, 7) hand on the Retrofit that provider gives. */
class ReplyProviderFactory(private val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> ReplyViewModel()
        else -> provider.get()!!
    }

    companion object {
        @JvmStatic
        fun create(provider: Provider<*>): ReplyProviderFactory = ReplyProviderFactory(provider, 1)
    }
}
