package com.oblalin.aurora.commons.model.common_models

import com.oblalin.aurora.commons.model.people.PeopleItem

/** A generic result item: a recognition with its recipients, or an answer citation. */
class ListOfItem {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var recognitionAwardedTo: List<PeopleItem?>? = null
}
