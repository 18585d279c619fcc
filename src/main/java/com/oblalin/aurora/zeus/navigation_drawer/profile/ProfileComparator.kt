package com.oblalin.aurora.zeus.navigation_drawer.profile

import app.orgchart.model.OrganizationChild

/** Orders org chart people; mode 2 (the profile's direct reports) sorts them by name. */
class ProfileComparator(private val mode: Int) : Comparator<OrganizationChild> {
    override fun compare(a: OrganizationChild, b: OrganizationChild): Int =
        if (mode == 2) a.compareTo(b) else 0
}
