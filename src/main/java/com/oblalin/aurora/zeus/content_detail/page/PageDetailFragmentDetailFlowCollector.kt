/*
 * Sends every value of the view model's detail flow to a PageDetailCollector for this fragment,
 * suspending until the flow completes.
 */
package com.oblalin.aurora.zeus.content_detail.page

private class PageDetailFragmentDetailFlowCollector(private val fragment: PageDetailFragment) {
    suspend fun collectDetails() {
        fragment.viewModel.detailFlow.collect(
            PageDetailCollector(
                fragment, 2
            )
        )
    }
}
