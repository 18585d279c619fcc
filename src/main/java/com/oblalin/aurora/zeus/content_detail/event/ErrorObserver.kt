/*
 * Handles a failed load for AttendingOrganizerFragment: re-enables swipe-to-refresh, stops its
 * spinner, then shows the error state using the view model's current item count.
 */
package com.oblalin.aurora.zeus.content_detail.event

internal class ErrorObserver(private val owner: AttendingOrganizerFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val binding = owner.binding
        // Re-enabled so another pull-to-refresh can start.
        binding.swipeRefreshLayout.isEnabled = true
        binding.swipeRefreshLayout.isRefreshing = false
        owner.showErrorState(
            error,
            owner.viewModel.items.size,
            binding.rLayoutNodataAvailable,
            binding.noresultstextview,
            binding.noresultstextviewText
        )
    }
}
