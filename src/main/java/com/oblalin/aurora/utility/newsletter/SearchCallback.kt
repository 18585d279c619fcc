package com.oblalin.aurora.utility.newsletter

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A tapped search result opens its newsletter as a tap in the archive list does. */
class SearchCallback(private val fragment: NewsletterArchiveListFragment) : IRecyclerViewClickListener {
    override fun onItemClick(item: Any?) = fragment.onItemClick(item)
}
