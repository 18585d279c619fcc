package com.oblalin.aurora.commons.model.recognition_hub

/** A nomination of a colleague (by peopleId and name) with its message. */
data class NominateColleagueRequest(
    var peopleId: String? = null,
    var name: String? = null,
    var message: String? = null,
)
