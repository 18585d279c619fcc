package app.login

import app.auth.AuthPreferences
import app.events.ConfigReadyEvent
import app.prefs.AppPreferences
import app.prefs.DebugFlags
import app.prefs.UserPrefs
import com.google.gson.JsonObject
import config.AppConfig
import app.network.BackendSetting
import app.network.di.RetrofitFactory
import app.settings.EventBusHolder
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.zeus.network.RestAPIInterface
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.UserSession

/**
 * Sign-in and start-up calls of the zeus (type 2) app: verify-domain, alert dismissal, the
 * app config and its splash image. The REST services are injected by NetworkComponentImpl; until
 * then the zeus Retrofit client is built here.
 */
class LoginPresenter private constructor() {

    var restApi: RestAPIInterface? = null
    var externalRestApi: RestAPIInterface? = null

    /** The e-mails whose domain verify-domain accepted (VerifyDomainCallback), or refused. */
    val domainVerified: PublishSubject<String> = PublishSubject.create()
    val domainVerifyFailed: PublishSubject<String> = PublishSubject.create()

    /** Set by ApiResponseCallback when the config's feed flag differs from the stored one. */
    var feedStateChanged: Boolean = false

    val apiService: RestAPIInterface
        get() {
            if (restApi == null) {
                restApi = RetrofitFactory(CommonUtils, Provider { OkHttpClient.Builder().addInterceptor(BackendSetting) }, 3).get()
                    .create(RestAPIInterface::class.java)
            }
            return restApi!!
        }

    /** The e-mails signed in (signIn), or refused. */
    val signedIn: PublishSubject<String> = PublishSubject.create()
    val signInFailed: PublishSubject<String> = PublishSubject.create()

    /**
     * Signs the verified e-mail in and stores the session: signed-in flag, token, ids, the
     * authorization code and the instance URL; signedIn then tells the login screen.
     */
    fun signIn(email: String) {
        val params = HashMap<String, Any?>()
        params["email"] = email
        apiService.signIn(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val result = response.body()?.getAsJsonObject("result")
                if (!response.isSuccessful || result == null || !result.has("accessToken")) {
                    signInFailed.onNext(email)
                    return
                }
                AppConfig.setUserLoggedIn(true)
                AuthPreferences.setAccessToken(result.get("accessToken").asString)
                // The zeus services authenticate with the session's JWT, kept as TokenManager keeps it.
                AppPreferences.getInstance().saveString("simpplrJwtToken", result.get("accessToken").asString)
                UserSession.jwtToken = result.get("accessToken").asString
                DebugFlags.setValue("baseurl", UserPrefs.getBaseUrl())
                UserPrefs.setPeopleId(result.get("peopleId")?.takeUnless { it.isJsonNull }?.asString)
                UserPrefs.setUserName(result.get("userName")?.takeUnless { it.isJsonNull }?.asString)
                AppConfig.settings().edit()
                    .putString("code", result.get("code")?.takeUnless { it.isJsonNull }?.asString)
                    .putString("sfUserId", result.get("userId")?.takeUnless { it.isJsonNull }?.asString)
                    .apply()
                // A new session: the last one's sign-out, whose flag stays set for the process, is over.
                com.oblalin.aurora.sfcore.Application.ApplicationUtil.loggingOut = false
                com.oblalin.aurora.zeus.application.AppWebSocketHolder.isLoggingOut = false
                signedIn.onNext(email)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                signInFailed.onNext(email)
            }
        })
    }

    /** Reloads the app config; ApiResponseCallback type 3 applies it. */
    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        (apiService.getAppConfig() as Call<Any>).enqueue(ApiResponseCallback(this, 3))
    }

    /** Downloads the branding splash image; ApiResponseCallback type 7 stores it as splash.png. */
    fun loadSplashImage(imageUrl: String) {
        @Suppress("UNCHECKED_CAST")
        (apiService.downloadFile(imageUrl) as Call<Any>).enqueue(ApiResponseCallback(this, 7))
    }

    /** Tells the subscribers of EventBusHolder that the config has been applied. */
    fun onConfigLoaded() {
        val configReadyEvent = ConfigReadyEvent()
        configReadyEvent.ready = true
        try {
            EventBusHolder.getInstance().subject.onNext(configReadyEvent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @Volatile
        private var instance: LoginPresenter? = null

        @JvmStatic
        fun getInstance(): LoginPresenter {
            if (instance == null) {
                synchronized(LoginPresenter::class.java) {
                    if (instance == null) {
                        instance = LoginPresenter()
                    }
                }
            }
            return instance!!
        }
    }
}
