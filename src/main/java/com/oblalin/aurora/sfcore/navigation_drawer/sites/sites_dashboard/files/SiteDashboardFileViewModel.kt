package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uistate.UiState

/** The site dashboard's files tab: the directories loaded so far and the state of the last load. */
class SiteDashboardFileViewModel : ViewModel() {
    /** The directories shown; a trailing null stands for the paging loader. */
    @JvmField
    val directories: MutableList<Any?> = ArrayList()

    /** The number of directories the site reports. */
    @JvmField
    var directoryCount: Int = 0

    @JvmField
    var loading: Boolean = false

    /** Each directory load's state, with whether it was a forced refresh. */
    @JvmField
    val directoriesState = MutableLiveData<Pair<UiState, Boolean>>()
}
