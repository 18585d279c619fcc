package apputils

import account.AccountSession
import app.events2.AppSettings
import app.prefs.AppPreferences
import session.UserSession

/**
 * Stores the values the sign-in replies deliver (user e-mail, branding colours, ServiceNow name,
 * virtual assistant endpoints) and small checks on them.
 */
object AppUtils {

    /** Present, not empty and not the text "null". */
    @JvmStatic
    fun isValidValue(value: String?): Boolean = !value.isNullOrEmpty() && !value.equals("null", ignoreCase = true)

    @JvmStatic
    fun getEventName(name: String): String = UserSession.getEventName(name)

    /** The session and the app preferences both keep the signed-in e-mail. */
    @JvmStatic
    fun setUserEmail(email: String?) {
        UserSession.userEmail = email
        AppPreferences.getInstance().saveString("email", email)
    }

    @JvmStatic
    fun setPrimaryLinkColor(color: String?) = putSetting("primaryLinkColor", color)

    @JvmStatic
    fun setBrandingAnchorDarkModeColor(color: String?) = putSetting("brandingAnchorDarkModeColor", color)

    @JvmStatic
    fun setDarkPrimaryColor(color: String?) = putSetting("darkPrimaryColor", color)

    @JvmStatic
    fun setCustomServiceNowName(name: String?) {
        AccountSession.serviceNowName = name ?: ""
        putSetting("customServiceNowName", name)
    }

    @JvmStatic
    fun setVirtualAssistantMfeDomain(domain: String?) = putSetting("virtualAssistantMfeDomain", domain)

    @JvmStatic
    fun setVirtualAssistantApplicationId(applicationId: String?) = putSetting("virtualAssistantApplicationId", applicationId)

    private fun putSetting(key: String, value: String?) {
        AppSettings.prefs.edit().putString(key, value).apply()
    }
}
