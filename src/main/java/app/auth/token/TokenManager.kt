/*
 * Obtains and renews authentication tokens with blocking Retrofit calls, and stores the results in
 * UserSession, AppPreferences and AuthPreferences. getJwtToken asks the token service for a JWT
 * and falls back to stored values when that fails. refreshAccessToken posts a refresh_token grant
 * to the org's OAuth endpoint, and renewAccessToken sends a TokenRequest; both emit a logout
 * through LogoutEventRelay when the server rejects the renewal, and both return whatever access
 * token AuthPreferences holds afterwards. Every call blocks the calling thread until the response
 * arrives.
 */
package app.auth.token

import app.analytics.AnalyticsTracker
import app.auth.AuthPreferences
import app.core.LogoutEventRelay
import app.core.RenewalSubject
import app.events2.AppSettings
import logging.Logger
import app.network.ServiceProvider
import app.network.di.ClientModule
import app.network.di.DaggerTokenComponent
import app.prefs.AppPreferences
import session.UserSession
import com.oblalin.aurora.commons.model.token.TokenRequest
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.networking.api_services.TokenService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

class TokenManager() {
    /**
     * Fetches a fresh JWT synchronously, falling back to the token kept in the session.
     */
    @Synchronized
    fun getJwtToken(): String {
        // Starts empty and is returned as-is when the request fails and neither fallback branch
        // applies.
        var jwToken = ""

        // Each link is null-safe, so a missing provider or retrofit leaves call null, skips
        // execute and goes to the fallback; the current time in milliseconds is sent with each
        // request.
        val call = serviceProvider?.retrofit?.create(TokenService::class.java)
            ?.getQuesAnsTokenSynchronized(System.currentTimeMillis().toString())
        try {
            val response = call?.execute()
            // Only an exact 200 counts, so any other code, including other 2xx codes, falls
            // through to the stored-token fallback.
            if (response != null && response.code() == 200) {
                jwToken = response.body()?.result?.jwtToken ?: ""
                UserSession.jwtToken = jwToken
                // The token is persisted only for logged-in users, which is the same condition the
                // preferences fallback below checks.
                if (AppSettings.isUserLoggedIn()) {
                    AppPreferences.getInstance().saveString("simpplrJwtToken", jwToken)
                }
                jwToken = response.body()?.result?.jwtToken ?: ""
                return jwToken
            }
        } catch (e: IOException) {
            // Network failures are swallowed so the method can still return a stored token instead
            // of throwing.
            e.printStackTrace()
        }

        if (UserSession.jwtToken != null && AppUtils.isValidString(UserSession.savedJwtToken)) {
            jwToken = UserSession.savedJwtToken
        } else if (AppSettings.isUserLoggedIn()) {
            // Restores the session token from preferences and returns it to the caller
            jwToken = AppPreferences.getInstance().getString("simpplrJwtToken") ?: ""
            UserSession.jwtToken = jwToken
        }
        return jwToken
    }

    /**
     * Returns the stored access token in every case, so on failure the caller gets the previous
     * value.
     */
    fun refreshAccessToken(refreshToken: String): String {
        val clientId = AuthPreferences.getClientId()
        val clientSec = AuthPreferences.getCsec()
        // %3D is the URL-encoded '=', so a token stored as abc%3D%3D is sent as abc==.
        val refreshToken = refreshToken.replace("%3D", "=")
        // The values are concatenated without escaping and sent as a form-style body.
        val refreshTokenString =
            "grant_type=refresh_token" + "&client_id=" + clientId + "&client_secret=" + clientSec + "&refresh_token=" + refreshToken
        val body: RequestBody = refreshTokenString.toRequestBody("text/plain".toMediaTypeOrNull())
        // The OAuth path is appended directly, so the stored instance URL must end with a slash.
        val url = AuthPreferences.getOrgSfInstanceUrl() + "services/oauth2/token"
        val refreshTokenCall = serviceProvider?.retrofit?.create(TokenService::class.java)?.getRefreshToken(url, body)
        try {
            val response = refreshTokenCall?.execute()!!

            // A 400 forces a logout; the success branch below does not run for it because 400 is
            // not a successful code.
            if (response.code() == 400) {
                Logger.logInfo(
                    "Logout",
                    "in syncserveroperations token response code = 400 "
                )
                AnalyticsTracker.logLogout()
                // Creates the shared relay lazily with double-checked locking so that concurrent
                // callers share one instance.
                if (LogoutEventRelay.instance == null) {
                    synchronized(LogoutEventRelay::class.java) {
                        if (LogoutEventRelay.instance == null) {
                            LogoutEventRelay.instance = LogoutEventRelay()
                        }
                    }
                }
                LogoutEventRelay.instance!!.emitLogout()
            }

            if (response.isSuccessful && response.errorBody() == null) {
                val authorizationResponse = response.body()
                Logger.logInfo("Logout", "access token renewed ************")
                // When the returned instance URL differs from the stored one (case is ignored),
                // the session is ended instead of saving the new token.
                if (!authorizationResponse?.instanceUrl.equals(
                        AuthPreferences.getInstanceUrl(),
                        ignoreCase = true
                    )
                ) {
                    if (LogoutEventRelay.instance == null) {
                        synchronized(LogoutEventRelay::class.java) {
                            if (LogoutEventRelay.instance == null) {
                                LogoutEventRelay.instance = LogoutEventRelay()
                            }
                        }
                    }
                    LogoutEventRelay.instance!!.emitLogout()
                } else {
                    // The token and the URL are saved only when the URLs match.
                    AuthPreferences.setAccessToken(authorizationResponse?.accessToken)
                    AuthPreferences.setInstanceUrl(authorizationResponse?.instanceUrl ?: "")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return AuthPreferences.getAccessToken()
    }

    /**
     * Sends the client id and secret with a refresh_token grant; unlike refreshAccessToken, any
     * outcome other than a clean 200 leads to logout.
     */
    fun renewAccessToken(): String {
        val tokenRequest = TokenRequest(
            AuthPreferences.getCsec(), AuthPreferences.getClientId(), "refresh_token"
        )

        val refreshTokenCall = serviceProvider?.retrofit?.create(TokenService::class.java)?.getRefreshToken(tokenRequest)
        try {
            val response = refreshTokenCall?.execute()

            when {
                response != null && response.isSuccessful && response.errorBody() == null && response.code() == 200 -> {
                    val authorizationResponse = response.body()
                    Logger.logInfo("Logout", "in token renewed success")
                    AuthPreferences.setAccessToken(authorizationResponse?.accessToken)
                    if (RenewalSubject.instance == null) {
                        synchronized(RenewalSubject::class.java) {
                            if (RenewalSubject.instance == null) {
                                RenewalSubject.instance = RenewalSubject()
                            }
                        }
                    }
                    val renewalSubject = RenewalSubject.instance!!
                    try {
                        // Signals subscribers that renewal succeeded; a NullPointerException is
                        // caught so that the access token already saved is still returned.
                        renewalSubject.authenticationSubject.onNext(true)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    // Reached for a null response and for every non-200 code.
                    Logger.logInfo(
                        "Logout",
                        "in syncserveroperations token response code=400 "
                    )
                    AnalyticsTracker.logLogout()
                    if (LogoutEventRelay.instance == null) {
                        synchronized(LogoutEventRelay::class.java) {
                            if (LogoutEventRelay.instance == null) {
                                LogoutEventRelay.instance = LogoutEventRelay()
                            }
                        }
                    }
                    LogoutEventRelay.instance!!.emitLogout()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return AuthPreferences.getAccessToken()
    }

    companion object {
        @Volatile
        var instance: TokenManager? = null

        /** The token cached in memory for the session; cleared on sign-out. */
        @JvmStatic
        var token: String? = null

        /**
         * Double-checked locking over the volatile instance, so every caller gets the same
         * TokenManager.
         */
        @JvmStatic
        fun getHelper(): TokenManager =
            instance ?: synchronized(TokenManager::class.java) { instance ?: TokenManager().also { instance = it } }

        /** The current access token of the session. */
        @JvmStatic
        fun getAccessToken(): String = AuthPreferences.getAccessToken()
    }

    /**
     * Built once for each TokenManager; it can be null, and then every request above is skipped.
     */
    val serviceProvider: ServiceProvider? =
        DaggerTokenComponent.builder().clientModule(ClientModule()).build().tokenService()
}
