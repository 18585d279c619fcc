/*
 * Steps the fragment's album pager one page back or forward when a content event names this
 * fragment's content id, compared ignoring case. Events that arrive while the fragment is not
 * added are ignored.
 */
package com.oblalin.aurora.zeus.content_detail.page

import app.core.ContentEvent

class PageDetailFragmentContentEventHandler(private val fragment: PageDetailFragment) :
    (ContentEvent) -> Unit {
    override fun invoke(contentEvent: ContentEvent) {
        if (!fragment.isAdded) return
        if (contentEvent.contentId != null &&
            contentEvent.contentId!!.equals(fragment.contentDetail.contentId, ignoreCase = true)
        ) {
            if (contentEvent.isPrevious) {
                // The current page comes from the pager's displayed number text, so a non-numeric
                // label throws NumberFormatException.
                fragment.showAlbumItem(fragment.binding.pagerLayout.pageNumber.text.toString().toInt() - 1)
            } else {
                fragment.showAlbumItem(fragment.binding.pagerLayout.pageNumber.text.toString().toInt() + 1)
            }
        }
    }
}
