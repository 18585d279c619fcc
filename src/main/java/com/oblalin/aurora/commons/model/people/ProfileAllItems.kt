package com.oblalin.aurora.commons.model.people

/** A person offered by the profile's manager listing. */
class ProfileAllItems(
    var id: String? = null,
    var peopleId: String? = null,
    var name: String? = null,
    var title: String? = null
)
