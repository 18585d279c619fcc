package com.oblalin.aurora.sfcore.home.viewmodel

import com.oblalin.aurora.commons.model.people.PeopleItem

/** Orders people by name, ignoring case; a missing person or name sorts first. (mode: the list it sorts.) */
class PeopleComparator(val mode: Int) : Comparator<PeopleItem?> {
    override fun compare(o1: PeopleItem?, o2: PeopleItem?): Int =
        (o1?.name ?: "").compareTo(o2?.name ?: "", ignoreCase = true)
}
