package com.oblalin.aurora.commons.model.ugc

/** A person the signed-in user has reported or blocked (user-generated content moderation). */
data class UsersItem(
    var odinPeopleId: String? = null,
    var isReported: Boolean? = null,
    var isBlocked: Boolean? = null,
)
