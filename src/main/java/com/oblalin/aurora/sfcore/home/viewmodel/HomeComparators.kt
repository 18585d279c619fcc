package com.oblalin.aurora.sfcore.home.viewmodel

import app.orgchart.model.OrganizationChild
import com.oblalin.aurora.commons.model.profile.endorsement.Result

/** Orders of the home and profile lists: 7 endorsements, most endorsed first; 8 org chart children by name. */
class HomeComparators(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        7 -> (b as Result).endorsementCount.compareTo((a as Result).endorsementCount)
        else -> (a as OrganizationChild).user.name.compareTo((b as OrganizationChild).user.name, ignoreCase = true)
    }
}
