package com.oblalin.aurora.enterprise_search.view.callback

import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchItem

/** Taps on an enterprise search result: its breadcrumb (connector or site) and a person's org chart. */
interface EnterpriseSearchClickListener {
    fun breadcrumbsClick(type: String?, item: EnterpriseSearchItem?)

    fun orgChart(peopleId: String?)
}
