package com.oblalin.aurora.commons.model.enterprise_search.filter

/** One fixed filter option of the enterprise search (a label and the value it filters by). */
data class EnterpriseSearchFixFilterModel(val name: String? = null, val value: String? = null) {
    /** The row of the option in the filter list, set when it is picked. */
    var pos: Int = -1
}
