package com.oblalin.aurora.zeus.content_detail.page

import kotlinx.coroutines.CoroutineScope

/**
 * Page event collector for onViewCreated.
 *
 * Collects the page event flow of the viewModel.
 */
internal class OnViewCreatedPageEventsCollector(
    private val fragment: PageDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends this coroutine until the flow completes or its scope is cancelled.
        fragment.viewModel.pageEvents.collect(
            PageDetailCollector(fragment, 0)
        )
    }
}
