package com.oblalin.aurora.commons.model.recognition_hub

import com.oblalin.aurora.commons.model.people.PeopleItem

/** One page of the nominees of a nomination, whether voters see them anonymized, and their total. */
data class NominationDetailResponse(
    var nominees: ArrayList<PeopleItem>? = null,
    var isAnonymized: Boolean? = null,
    var total: Int? = null,
)
