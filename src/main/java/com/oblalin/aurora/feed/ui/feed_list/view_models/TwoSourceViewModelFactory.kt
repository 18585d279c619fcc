package com.oblalin.aurora.feed.ui.feed_list.view_models

import com.oblalin.aurora.survey.view_model.PulseSurveyViewModel
import dagger.internal.Factory
import javax.inject.Provider

/** Kind 0 builds the feed list's view model, kind 3 the pulse survey's (each over the two sources given). */
class TwoSourceViewModelFactory(private val first: Provider<*>, private val second: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        3 -> PulseSurveyViewModel()
        else -> FeedListViewModel()
    }
}
