package com.oblalin.aurora.enterprise_search.view.callback

import com.oblalin.aurora.commons.model.enterprise_search.SubFilter

/** Told which filter of the enterprise search's filter list was tapped. */
fun interface FilterClickListener {
    fun onFilterClick(filter: SubFilter)
}
