package com.oblalin.aurora.zeus.content_detail.page

import com.oblalin.aurora.zeus.content_detail.event.FunctionObserver
import kotlinx.coroutines.CoroutineScope

/**
 * Padding observer setup for onViewCreated.
 *
 * Observes the collapse state with [OnViewCreatedPaddingObserver]
 * for the lifetime of the fragment's view.
 */
internal class OnViewCreatedPaddingSetup(
    private val fragment: PageDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, not
        // when the fragment is destroyed.
        fragment.viewModel.collapseState.observe(
            fragment.viewLifecycleOwner,
            FunctionObserver(OnViewCreatedPaddingObserver(fragment), 2)
        )
    }
}
