package com.oblalin.aurora.feed.ui.feed_list.view_models

import androidx.lifecycle.ViewModel

/** The survey card of the feed list's view model. */
class FeedSurveyViewModel : ViewModel()
