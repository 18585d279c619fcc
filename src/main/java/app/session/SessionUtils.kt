package app.session

import app.config.tasks.ConfigDatabaseTask
import app.prefs.UserPrefs
import com.oblalin.aurora.commons.utils.AppUtils
import java.util.Locale

/**
 * Session values the network layer reads: hosts, tokens and org data, taken from the stored
 * user preferences and config.
 */
object SessionUtils {

    // The last error body the org-info call returned.
    private var errorMessage: String? = null

    @JvmStatic
    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    @JvmStatic
    fun getErrorMessage(): String? = errorMessage

    @JvmStatic
    fun getBaseUrl(): String = UserPrefs.getBaseUrl()

    @JvmStatic
    fun getBaseUrlInternal(): String = UserPrefs.getBaseUrlInternal()

    @JvmStatic
    fun getInstanceUrl(): String = UserPrefs.getInstanceUrl()

    @JvmStatic
    fun getOrgSfInstanceUrl(): String = UserPrefs.getOrgSfInstanceUrl()

    @JvmStatic
    fun getSplashImageUrl(): String = UserPrefs.getSplashImgUrl()

    @JvmStatic
    fun getSmallPhotoUrl(): String = UserPrefs.getSmallPhotoUrl()

    @JvmStatic
    fun getFeedMode(): String = UserPrefs.getFeedMode()

    @JvmStatic
    fun getBundleCode(): String = UserPrefs.getBundleCode()

    @JvmStatic
    fun getAccessToken(): String = UserPrefs.getAccessToken()

    @JvmStatic
    fun getRefreshToken(): String = ConfigDatabaseTask.getRefreshToken() ?: ""

    @JvmStatic
    fun toLowerEnglish(value: String): String = value.lowercase(Locale.ENGLISH)

    @JvmStatic
    fun isValidValue(value: String?): Boolean = AppUtils.isValidString(value)

    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = value != null && value.isNotBlank()

    /** A push arrived with no signed-in user: the session left behind is cleared. */
    @JvmStatic
    fun onUserLoggedOut() {
        com.oblalin.aurora.sfcore.Application.ApplicationUtil.logoutIfSessionExpired(false)
    }
}
