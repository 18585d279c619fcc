package com.oblalin.aurora.enterprise_search.util

import com.oblalin.aurora.commons.model.enterprise_search.filter.EnterpriseSearchFixFilterModel

/** The enterprise search's helpers. */
object EnterpriseSearchUtil {
    /** Told which date filter option was picked in the date filter dialog. */
    interface IDateFilterSelectionCallback {
        fun onItemSelected(item: EnterpriseSearchFixFilterModel)
    }
}
