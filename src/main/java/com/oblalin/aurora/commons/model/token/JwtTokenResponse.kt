package com.oblalin.aurora.commons.model.token

/**
 * Reply of the JWT fetch: result.jwtToken holds the token.
 */
class JwtTokenResponse {
    var status: String? = null
    var result: Result? = null

    class Result {
        var jwtToken: String? = null
    }
}
