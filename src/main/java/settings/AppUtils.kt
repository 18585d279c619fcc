package settings

import app.config.tasks.DatabaseTaskRunner
import app.prefs.UserPrefs

/** Host URLs, brand colour and the org's email domain, as the signed-in session stores them. */
object AppUtils {

    @JvmStatic
    fun getBaseUrlInternal(): String = UserPrefs.getBaseUrlInternal()

    @JvmStatic
    fun getHostBaseUrl(): String = UserPrefs.getBaseUrl()

    @JvmStatic
    fun getBrandColor(): Int = UserPrefs.getBrandColorValue()

    /** The org's email domain from the stored config row; null when none is stored. */
    @JvmStatic
    fun getDomainEmail(): String? = DatabaseTaskRunner.queryAppConfig("domainEmail").takeIf { it.isNotBlank() }
}
