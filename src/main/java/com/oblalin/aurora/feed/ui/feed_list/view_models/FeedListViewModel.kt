package com.oblalin.aurora.feed.ui.feed_list.view_models

import androidx.lifecycle.ViewModel

/** The feed list panel's view model. */
class FeedListViewModel : ViewModel()
