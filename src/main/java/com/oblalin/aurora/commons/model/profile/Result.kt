package com.oblalin.aurora.commons.model.profile

/** The signed-in user's profile as the profile call returns it. */
data class Result(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null
)
