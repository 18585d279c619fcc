package com.oblalin.aurora.commons.model.profile.endorsement

/**
 * The endorsements of a person: reply status and the endorsed expertise list.
 */
class UserEndrosement {
    var status: String? = null
    var message: String? = null
    var result: ArrayList<Result>? = null
}
