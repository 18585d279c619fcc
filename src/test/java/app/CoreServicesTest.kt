/*
 * Runs the app under Robolectric against the driver's server and signs in through the splash and
 * login screens. It then checks what the server's store and request log record: the session read
 * back after the in-memory caches are cleared, token renewal and retry, the response callback's
 * outcomes and the interceptors' Authorization headers. Each test signs in anew, and close() shuts
 * the driver after every test.
 */
package app

import android.app.Activity
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import app.api.ApiResult
import app.auth.AuthPreferences
import app.logging.AppHttpLoggingInterceptor
import app.network.logging.LoggingInterceptor
import app.prefs.UserPrefs
import app.userinfo.network.UserInfoRepository
import com.oblalin.aurora.AppDriver
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.modelnew.home.HomeResultHolder
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.repository.BaseRepository
import network.ResponseCallback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionCache
import java.util.WeakHashMap

/** The core services under the jobs: stored session and config, token renewal, the response callback. */
@RunWith(RobolectricTestRunner::class)
class CoreServicesTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * Types the email on the login screen, waits past any further splash screens and returns the
     * first other screen.
     */
    private fun signIn(email: String): Activity {
        driver.launch(SplashActivity::class.java)
        val login = driver.next() as LoginActivity
        login.findViewById<EditText>(R.id.loginEmail).setText(email)
        login.findViewById<android.view.View>(R.id.loginContinue).performClick()
        var screen = driver.next(15_000)
        // Each splash screen started after the login is skipped until another screen starts.
        while (screen is SplashActivity) screen = driver.next(15_000)
        return screen
    }

    @Test
    fun theSignedInSessionAndConfigAreReadBackAfterTheInMemoryHoldersAreDropped() {
        signIn("ada@sfcore.example")
        val baseUrl = UserPrefs.getBaseUrl()
        val token = UserPrefs.getAccessToken()
        // The server's token store must hold the token the app saved, so both sides agree before
        // the caches are dropped.
        assertTrue(driver.server.store.list("tokens").any { it.asJsonObject["token"].asString == token })

        // A restart: the in-memory caches and singletons are gone, the stored files stay.
        SessionCache.clear()

        // These are read after SessionCache.clear(), so they must come from the stored files, not
        // the dropped holders.
        assertTrue(app.events2.AppSettings.isUserLoggedIn())
        assertEquals(baseUrl, UserPrefs.getBaseUrl())
        assertEquals(token, UserPrefs.getAccessToken())
    }

    @Test
    fun aZeusCallRefusedForAnExpiredTokenRenewsItAndIsRetried() {
        signIn("grace@zeus.example")
        val tokens = driver.server.store.list("tokens")
        // single() fails the test unless exactly one stored token matches the session's.
        val old = tokens.map { it.asJsonObject }.single { it["token"].asString == session.UserSession.jwtToken }
        // Marks the token expired in the server's store, so the next call made with it is refused
        // there.
        old.addProperty("expired", true)
        val service = object : BaseRepository() {}.apiService

        service.getUserInfoNewApi("{}").execute()

        val renewed = AuthPreferences.getAccessToken()
        assertNotEquals(old["token"].asString, renewed)
        // The old token is gone from the server's list, and the renewed one belongs to the same
        // email.
        assertTrue(tokens.none { it.asJsonObject["token"].asString == old["token"].asString })
        assertEquals("grace@zeus.example", driver.server.store.find("tokens", "token", renewed)["email"].asString)
        assertTrue(driver.server.store.requests.contains("POST /services/oauth2/token -> 200"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun outcome(call: Call<*>): ApiResult {
        // The params hold page=1, so each outcome can be checked to carry them back; the result
        // waits until the callback posts an ApiResult.
        val live = MutableLiveData<Any?>()
        (call as Call<Any?>).enqueue(ResponseCallback(WeakHashMap<String, Any?>().apply { put("page", 1) }, live, 0) as Callback<Any?>)
        return driver.await { live.value as ApiResult? }
    }

    @Test
    fun theResponseCallbackPostsASuccessOnlyForABodyAndAFailureForAnHttpErrorOrNoAnswer() {
        fun service(url: String) = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
            .build().create(IRestApiService::class.java)

        signIn("grace@zeus.example")
        val ok = outcome(object : BaseRepository() {}.apiService.getUserInfoNewApi("{}"))
        assertTrue(ok.isSuccess)
        assertEquals(200, ok.success!!.response!!.code())
        assertEquals(1, ok.success!!.params!!["page"])

        // A Retrofit built without the app's client sends no token, so the server answers 401.
        val refused = outcome(service(driver.server.url() + "/").getUserInfoNewApi("{}"))
        assertFalse(refused.isSuccess)
        assertEquals(1, refused.failure!!.params!!["page"])
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/people/user-info") && it.endsWith("401") })

        // Port 1 on the loopback address gets no answer, so the callback sees a failure with no
        // response.
        val unanswered = outcome(service("http://127.0.0.1:1/").getUserInfoNewApi("{}"))
        assertNull(unanswered.success)
        assertEquals(1, unanswered.failure!!.params!!["page"])
    }

    /** A client of [interceptor] whose calls end in [answered], which records each request and answers it with [code]. */
    private fun client(interceptor: Interceptor, code: Int, answered: MutableList<Request>) = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .addInterceptor { chain ->
            answered.add(chain.request())
            // The last interceptor answers without the network, so answered holds each request as
            // the tested interceptor left it.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("answer").body("{}".toResponseBody()).build()
        }.build()

    @Test
    fun theAppsTokenGoesToItsOwnBackendAndNotToAnOutsideService() {
        signIn("ada@sfcore.example")
        val answered = mutableListOf<Request>()
        val client = client(AppHttpLoggingInterceptor(), 200, answered)

        // A request to the app's own base URL gets the stored access token as a Bearer header.
        client.newCall(Request.Builder().url(UserPrefs.getBaseUrl() + "/v1/people/me").build()).execute().close()
        // A request to an outside host that carries its own header keeps that header unchanged.
        client.newCall(Request.Builder().url("https://api.twitter.com/2/users/me").header("Authorization", "Bearer its-own").build()).execute().close()

        assertEquals("Bearer " + UserPrefs.getAccessToken(), answered[0].header("Authorization"))
        assertEquals("Bearer its-own", answered[1].header("Authorization"))
    }

    @Test
    fun aCallStillRefusedAfterTheTokenIsRenewedIsSentAgainOnceAndItsRefusalReturned() {
        signIn("grace@zeus.example")
        val answered = mutableListOf<Request>()

        // Every answer is 403, so after the token renewal the request is sent once more and the
        // second refusal is returned: two recorded requests.
        val response = client(LoggingInterceptor(), 403, answered).newCall(Request.Builder().url(UserPrefs.getBaseUrl() + "/v1/surveys").build()).execute()

        assertEquals(403, response.code)
        assertEquals(2, answered.size)
    }

    @Test
    fun aProfileThatTheServerCannotFindPostsAnError() {
        signIn("grace@zeus.example")
        // A peopleId the server doesn't know makes it answer 404, which the repository posts as
        // status "error".
        val live = UserInfoRepository().request(null, java.util.WeakHashMap<String?, Any?>().apply { put("userInfoJson", "{\"peopleId\":\"nobody\"}") }, null)

        assertEquals("error", (driver.await { live.value } as HomeResultHolder).status)
        assertTrue(driver.server.store.requests.any { it.startsWith("GET /v1/people/user-info") && it.endsWith("404") })
    }
}
