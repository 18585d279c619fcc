package com.oblalin.aurora.recognition_hub.profile_awards.view_model

import com.oblalin.aurora.commons.model.people.PeopleItem

/** Orders people by name, ignoring case; a missing name sorts first. (mode: the list it sorts, 0 for recipients.) */
class PeopleItemComparator(val mode: Int) : Comparator<PeopleItem> {
    override fun compare(o1: PeopleItem, o2: PeopleItem): Int =
        (o1.name ?: "").compareTo(o2.name ?: "", ignoreCase = true)
}
