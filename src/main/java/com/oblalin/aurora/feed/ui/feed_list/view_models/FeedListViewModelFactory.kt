package com.oblalin.aurora.feed.ui.feed_list.view_models

import dagger.internal.Factory
import javax.inject.Provider

/** Kind 1 builds the feed list panel's view model; other kinds hand on what the first provider gives. */
class FeedListViewModelFactory(private val provider: Provider<*>, private val second: Provider<*>?, private val kind: Int) : Factory<Any> {
    constructor(provider: Provider<*>, kind: Int) : this(provider, null, kind)

    override fun get(): Any = when (kind) {
        1 -> FeedListViewModel()
        else -> provider.get()!!
    }
}
