package com.oblalin.aurora.zeus.content_detail.page.viewmodel

import dagger.internal.Factory
import javax.inject.Provider

/** Builds the page content view model (over the page repository that repository gives). */
class PageInfoViewModel(private val repository: Provider<*>) : Factory<PageContentViewModel> {
    override fun get(): PageContentViewModel = PageContentViewModel()
}
