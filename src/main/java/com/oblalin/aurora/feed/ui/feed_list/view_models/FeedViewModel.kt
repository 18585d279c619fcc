package com.oblalin.aurora.feed.ui.feed_list.view_models

import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ReportViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllEventsViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllFilesViewModel
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The network component's two-provider switch factory. View model kinds: 12 ReportViewModel, 14
 * ShowAllFilesViewModel, 15 ShowAllEventsViewModel. The repository kinds (7 awareness, 8 files, 9
 * home, 10 "show all", 11 newsletter, 13 events) hand on the service that the first provider gives.
 */
class FeedViewModel(private val provider: Provider<*>, private val second: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        12 -> ReportViewModel()
        14 -> ShowAllFilesViewModel()
        15 -> ShowAllEventsViewModel()
        else -> provider.get()!!
    }
}
