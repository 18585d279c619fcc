/*
 * Reloads the view model on every emission, whatever the integer, null included.
 */
package com.oblalin.aurora.zeus.content_detail.page

class PageDetailFragmentReloadObserver(private val fragment: PageDetailFragment) :
    Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        fragment.viewModel.reload()
    }
}
