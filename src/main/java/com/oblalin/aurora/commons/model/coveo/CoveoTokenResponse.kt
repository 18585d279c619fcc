package com.oblalin.aurora.commons.model.coveo

/** The Coveo search token the backend issues for the user, with the Coveo org. */
data class CoveoTokenResponse(val body: Body? = null) {
    data class Body(val token: String? = null, val organizationId: String? = null)
}
