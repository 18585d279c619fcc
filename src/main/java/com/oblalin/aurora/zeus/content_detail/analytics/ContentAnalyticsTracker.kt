package com.oblalin.aurora.zeus.content_detail.analytics

import androidx.lifecycle.ViewModel

/** The content analytics screen's view model. */
class ContentAnalyticsTracker : ViewModel()
