/*
 * Passes each observed source URL, possibly null, to the fragment's translation helper for the
 * source text view; nothing happens when the helper is null.
 */
package com.oblalin.aurora.zeus.content_detail.page

class PageDetailFragmentSourceUrlObserver(private val fragment: PageDetailFragment) :
    Function1<String?, Unit> {
    override fun invoke(sourceUrl: String?) {
        fragment.translationHelper?.applyTo(
            fragment.binding.infoSection.sourceLayout.sourceText, sourceUrl
        )
    }
}
