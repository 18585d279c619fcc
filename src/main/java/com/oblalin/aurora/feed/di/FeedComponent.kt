package com.oblalin.aurora.feed.di

import com.oblalin.aurora.feed.ui.feed_list.FeedFragment

/** The feed graph: gives the feed screen its view model factory. */
interface FeedComponent {
    fun inject(fragment: FeedFragment)
}
