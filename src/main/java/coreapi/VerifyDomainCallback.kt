package coreapi

import app.helper.AppHelper
import app.login.LoginPresenter
import app.prefs.AppPreferences
import app.prefs.UserPrefs
import com.google.firebase.b_2
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import session.UserSession

/**
 * Answer of verify-domain for one e-mail: {"result": {"appType": 1|2, "instanceUrl": "..."}}.
 * The app type and instance are stored for the next start and the presenter is told; any other
 * answer is reported to it as a failure.
 */
class VerifyDomainCallback(val presenter: LoginPresenter, val uniqueId: String, val email: String) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        val body = response.body()
        val result = body?.getAsJsonObject("result")
        if (response.isSuccessful && result != null && result.has("appType") && result.has("instanceUrl")) {
            val appType = result.get("appType").asInt
            val instanceUrl = result.get("instanceUrl").asString
            AppHelper.setAppType(appType)
            AppPreferences.preferences.edit().putString("email", email).apply()
            UserPrefs.setBaseUrl(instanceUrl)
            UserSession.zeusMicroServiceUrl = instanceUrl
            // The services are built again on the verified instance.
            presenter.restApi = null
            presenter.domainVerified.onNext(email)
        } else {
            b_2.logInfo("VerifyDomain", "verify domain failed code=" + response.code())
            presenter.domainVerifyFailed.onNext(email)
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        b_2.logError("VerifyDomain", "verify domain failed: " + t.message)
        presenter.domainVerifyFailed.onNext(email)
    }
}
