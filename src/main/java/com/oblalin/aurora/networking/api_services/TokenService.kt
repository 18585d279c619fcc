/*
 * Declares three Retrofit calls that each return an unexecuted Call, so the caller chooses whether
 * to run it at once or enqueue it.
 */
package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.token.AuthorizationResponse
import com.oblalin.aurora.commons.model.token.JwtTokenResponse
import com.oblalin.aurora.commons.model.token.TokenRequest
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Token endpoints: the JWT fetch and the OAuth access-token renewal.
 */
interface TokenService {
    @GET("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")
    fun getQuesAnsTokenSynchronized(@Query("timestamp") timestamp: String): Call<JwtTokenResponse>

    @POST
    fun getRefreshToken(@Url url: String, @Body body: RequestBody): Call<AuthorizationResponse>

    /**
     * The same response type as the call above, but the request object is turned into the body by
     * the Retrofit converter.
     */
    @POST("services/oauth2/token")
    fun getRefreshToken(@Body tokenRequest: TokenRequest): Call<AuthorizationResponse>
}
