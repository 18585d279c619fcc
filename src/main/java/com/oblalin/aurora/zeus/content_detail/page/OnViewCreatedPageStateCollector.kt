package com.oblalin.aurora.zeus.content_detail.page

import kotlinx.coroutines.CoroutineScope

/**
 * Page state collector for onViewCreated.
 *
 * Collects the page state flow of the viewModel.
 */
internal class OnViewCreatedPageStateCollector(
    private val fragment: PageDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow ends, so it cannot share a coroutine with another
        // collect.
        fragment.viewModel.pageState.collect(
            PageDetailCollector(fragment, 1)
        )
    }
}
