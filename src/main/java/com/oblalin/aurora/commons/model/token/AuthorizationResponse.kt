package com.oblalin.aurora.commons.model.token

import com.google.gson.annotations.SerializedName

/**
 * Reply of the OAuth token endpoint.
 */
class AuthorizationResponse {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("instance_url")
    var instanceUrl: String? = null
}
