package com.oblalin.aurora.commons.model.people

/** A person as listed by the people APIs. */
class PeopleItem {
    var id: String? = null
    var peopleId: String? = null
    var name: String? = null
}
