package com.oblalin.aurora.feed.ui.feed_list.view_models

import dagger.internal.Factory
import javax.inject.Provider

/** Kind 1 builds the feed survey card's view model, kind 0 the feed's (over the repository that provider gives). */
class OneSourceViewModelFactory(private val repository: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        1 -> FeedSurveyViewModel()
        else -> com.oblalin.aurora.feed.ui.feed_list.FeedViewModel()
    }
}
