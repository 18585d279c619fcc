package app.settings2

import app.prefs.UserPrefs
import appcontext.AppContextHolder
import java.util.Locale

/**
 * Session values (token, base and instance URLs, brand colour) read from UserPrefs, and the value
 * checks that the code runs on them.
 */
object AppUtils {

    /** A value is valid when it is present and, for text, not blank and not the text "null". */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean =
        value != null && (value !is CharSequence || (value.isNotBlank() && value.toString() != "null"))

    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = value != null && value.isNotBlank()

    @JvmStatic
    fun toLowerEnglish(value: String?): String = value?.lowercase(Locale.ENGLISH) ?: ""

    @JvmStatic
    fun getAccessToken(): String = UserPrefs.getAccessToken()

    @JvmStatic
    fun getBaseUrl(): String = UserPrefs.getBaseUrl()

    @JvmStatic
    fun getBaseUrlInternal(): String = UserPrefs.getBaseUrlInternal()

    @JvmStatic
    fun getInstanceUrl(): String = UserPrefs.getInstanceUrl()

    @JvmStatic
    fun getOrgUrl(): String = UserPrefs.getOrgSfInstanceUrl()

    @JvmStatic
    fun getPrimaryColor(): Int = UserPrefs.getBrandColorValue()

    /** Downloads go to a folder named after the app. */
    @JvmStatic
    fun getAppFolderName(): String {
        val context = AppContextHolder.instance
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    // Org config values (ConfigResponseCallback), kept in the org config store.

    @JvmStatic
    fun setCdnPath(cdnPath: String?) = analytics.Analytics.putString("cdnPath", cdnPath)

    @JvmStatic
    fun setCustomServiceNowName(name: String?) = analytics.Analytics.putString("customServiceNowName", name)

    @JvmStatic
    fun setBrandingAnchorPrimaryColor(color: String?) = analytics.Analytics.putString("brandingAnchorPrimaryColor", color)

    @JvmStatic
    fun setBrandingAnchorDarkModeColor(color: String?) = analytics.Analytics.putString("brandingAnchorDarkModeColor", color)

    @JvmStatic
    fun setVirtualAssistantMfeDomain(domain: String?) = analytics.Analytics.putString("virtualAssistantMfeDomain", domain)

    @JvmStatic
    fun setVirtualAssistantApplicationId(id: String?) = analytics.Analytics.putString("virtualAssistantApplicationId", id)

    @JvmStatic
    fun setPeopleUuid(uuid: String?) = analytics.Analytics.putString("peopleUuid", uuid)

    @JvmStatic
    fun setTenantUuid(uuid: String?) = analytics.Analytics.putString("tenantUuid", uuid)

    /** The feature-flag key: in the session, and stored for later starts. */
    @JvmStatic
    fun setHarnessKey(key: String?) {
        session.UserSession.harnessKey = key
        analytics.Analytics.putString("harnessKey", key)
    }
}
