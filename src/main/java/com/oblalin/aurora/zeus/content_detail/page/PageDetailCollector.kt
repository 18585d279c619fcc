package com.oblalin.aurora.zeus.content_detail.page

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import kotlinx.coroutines.flow.FlowCollector

/** Collects one of the page view model's flows; kind 0: error messages, 1: loading state, 2: the loaded content. */
class PageDetailCollector(private val fragment: PageDetailFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> fragment.showError(value as String)
            1 -> if (value == true) fragment.showLoader() else fragment.hideLoader()
            else -> (value as ContentDetail?)?.let { fragment.showContent(it) }
        }
    }
}
