/*
 * A Dagger factory whose get() builds a new view model on every call, chosen by the kind fixed at
 * construction.
 */
package com.oblalin.aurora.zeus.viewmodels

import com.oblalin.aurora.zeus.viewmodels.externalFileSearch.SharePointFilesViewModel
import com.oblalin.aurora.zeus.viewmodels.videoDetail.VideoDetailViewModel
import dagger.internal.Factory
import javax.inject.Provider

/** The network component's search switch factory: kind 0 ToolbarView, 1 SharePointFilesViewModel, 2 VideoDetailViewModel. */
class GlobalSearchViewModel(private val repository: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        0 -> ToolbarView()
        // Any kind other than 0 or 1, including negative values, gives a VideoDetailViewModel.
        1 -> SharePointFilesViewModel()
        else -> VideoDetailViewModel()
    }
}
