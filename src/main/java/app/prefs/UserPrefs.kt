/*
 * Keeps the signed-in user's settings, branding and flags in three places: the in-memory
 * SessionCache, the private "NextPageTokenPopular" SharedPreferences file, and the DebugFlags
 * store. Most string getters try SessionCache first and then read DebugFlags only while
 * isUserLoggedIn() is true. Otherwise they give "". The matching setters drop blank input and
 * return early when the cache already holds the same value. They then update the cache and write
 * through to DebugFlags only while logged in. Boolean, int and long values are read from the
 * preferences file with a per-key default and written with apply() or through
 * DebugFlags.setBoolean/setInt using the same file name and mode. A few setters do more than
 * store: brand color and package version changes call AppUtils.onAppConfigChanged, photo changes
 * emit on StaticEventSubject, and segment changes raise a stored flag.
 */
package app.prefs

import analytics.AnalyticsHelper
import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.oblalin.aurora.commons.utils.DebugConfig
import com.oblalin.aurora.commons.utils.AppUtils
import config.ThemeConfig
import appcontext.AppContextHolder
import app.core.StaticEventSubject
import session.SessionCache
import storage.ConfigStore
import theme.ThemeColors
import java.util.regex.Matcher
import java.util.regex.Pattern

class UserPrefs {

    /** The number of unread alerts. */
    @get:JvmName("alertCountValue")
    val alertCount: Int get() = getAlertCount()

    /**
     * Holds the hex pattern compiled by the latest setBrandColor call that reached validation, and
     * is replaced on each such call.
     */
    private var pattern: Pattern? = null
    /**
     * Holds the matcher from the latest setBrandColor call, bound to that call's color string
     * after the "#" prefix step.
     */
    private var matcher: Matcher? = null

    /**
     * Validates and stores the brand color. Blank or null input is ignored, and input equal to the
     * cached color ends the call at once. That comparison is exact and the cache holds the
     * normalized form, so passing "abc" twice runs the whole method twice, because the cache holds
     * "#aabbcc" rather than "abc". The result lands in SessionCache, and in DebugFlags only while
     * logged in.
     */
    fun setBrandColor(brandcolor: String?) {
        if (AppUtils.isNotBlankString(brandcolor)) {
            if (SessionCache.brandColor != null && SessionCache.brandColor == brandcolor) {
                return
            }
            // The previous color is read before the cache is overwritten further down. Read
            // afterwards, it would already be the new value and the change check below could not
            // see a difference.
            val currentColor = getBrandColorHex()
            // Compares the raw argument, before any "#" prefix or validation, with the current
            // hex, ignoring case. So a current "#1a2b3c" and input "zzz" count as a change and
            // call onAppConfigChanged, even though "zzz" is then replaced by the default color.
            if (AppUtils.isNotBlankString(currentColor) && AppUtils.isNotBlankString(brandcolor) && !currentColor.equals(brandcolor, ignoreCase = true)) {
                AppUtils.onAppConfigChanged()
            }
            // The null check lets the compiler treat brandcolor as a non-null String in the
            // assignment below.
            if (brandcolor != null) {
                var color: String = brandcolor
                // Blank input is swapped for the default. For example, "1a2b3c" becomes
                // "#1a2b3c" and passes the pattern. Seven-character "#1a2b3c" and three-character
                // "abc" are kept and checked by the pattern.
                if (color.isBlank()) {
                    color = ThemeColors.getDefaultPrimaryColor()
                }
                // A "#" anywhere counts, so "1a#2b3" gets no prefix and then fails the pattern
                // because it does not start with "#".
                if (!color.contains("#")) {
                    color = "#" + color
                }
                // Falls back to the default color unless it is a #RGB or #RRGGBB hex value
                val colorPattern = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$")
                // The pattern is compiled again on every call and kept in the pattern field.
                pattern = colorPattern
                val colorMatcher = colorPattern.matcher(color)
                matcher = colorMatcher
                if (!colorMatcher.matches()) {
                    // Anything else, such as "#12345" or "#ggg", is replaced by the default
                    // primary color rather than rejected, so a bad input still overwrites the
                    // cached color.
                    color = ThemeColors.getDefaultPrimaryColor()
                } else if (color.length == 4) {
                    // Color.parseColor reads no #RGB, so "#abc" is stored as "#aabbcc".
                    color = "#" + color.substring(1).map { "$it$it" }.joinToString("")
                }
                // The cache is updated even when no user is logged in, and in that case it is the
                // only place the color is kept.
                SessionCache.brandColor = color
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("brandcolor", color)
                }
            }
        }
    }

    /**
     * Instance method, unlike its setter setSegmentColumnName in the companion, so callers reach
     * it through getSharedInstance(). A logged-out user with an empty cache gets "". The stored
     * value is not copied into the cache, so each call re-reads DebugFlags until the setter fills
     * the cache.
     */
    fun getSegmentColumnName(): String {
        return if (AppUtils.isNotBlankString(SessionCache.segmentColumnName)) {
            SessionCache.segmentColumnName
        } else if (isUserLoggedIn()) {
            DebugFlags.getValue("segmentColumnName")
        } else {
            ""
        }
    }

    /**
     * Writes "NetworkAvailable" through DebugFlags.setBoolean with the shared file name and mode,
     * whether or not a user is logged in. No getter for that key is in this class.
     */
    fun setNetworkAvailable(isNetworkAvailable: Boolean) {
        DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "NetworkAvailable", isNetworkAvailable)
    }

    /** Stores the push token (the same store as the static setFcmToken). */
    @JvmName("setFcmTokenOnInstance")
    fun setFcmToken(fcmToken: String?) = Companion.setFcmToken(fcmToken)

    companion object {
        /** The preferences holder (its static members), for callers written against an instance. */
        @JvmStatic
        fun getInstance(): Companion = this


        // Backing field for getSharedInstance. It is null until the first call.
        private var instance: UserPrefs? = null

        // Creates the object on the first call and returns that same object on every later call.
        // Its only state is the pattern and matcher fields.
        @JvmStatic
        fun getSharedInstance(): UserPrefs {
            instance ?: kotlin.run { instance = UserPrefs() }
            return instance!!
        }

        // Reads in this class open the same private "NextPageTokenPopular" file through the
        // context held by AppContextHolder. A missing key yields the default passed in each call,
        // which is false here.
        @JvmStatic
        fun isPinEnabled(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("IsPinEnabled", false)
        }

        // This is the login check that nearly every string getter and setter consults, and its
        // value decides whether DebugFlags is read or written at all. This class only reads the
        // "setUserLoggedIn" key and never writes it.
        @JvmStatic
        fun isUserLoggedIn(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("setUserLoggedIn", false)
        }

        // Reads the key "isSysAdmin". isSystemAdmin reads the separate key "systemadmin", so the
        // two methods can return different answers.
        @JvmStatic
        fun isSysAdmin(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isSysAdmin", false)
        }

        // Returns what setAppManager stored under "isAppManager", or false if it was never set.
        @JvmStatic
        fun isAppManager(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isAppManager", false)
        }

        // Writes through DebugFlags.setBoolean, passing the file name, mode and key that
        // isAppManager reads.
        @JvmStatic
        fun setAppManager(isAppManager: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isAppManager", isAppManager)
        }

        // Returns 2 when the key was never written. setAppRunningStatus stores any Int with no
        // range check.
        @JvmStatic
        fun getAppRunningStatus(): Int {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("AppRunningStatus", 2)
        }

        @JvmStatic
        fun setAppRunningStatus(status: Int) {
            DebugFlags.setInt(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "AppRunningStatus", status)
        }

        @JvmStatic
        fun isEmployeeAdvocacyEnabled(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isEmployeeAdvocacyEnabled", false)
        }

        // Stores a single boolean: the OR of all three arguments. For example, (false, true,
        // false) stores true, and only (false, false, false) stores false. The three inputs can't
        // be told apart afterwards. apply() updates the in-memory preferences at once and writes
        // to disk in the background.
        @JvmStatic
        fun setEmployeeAdvocacyEnabled(isEmployeeAdvocacyEnabled: Boolean, isActivitiesAllowedUserMobile: Boolean, isLeaderboardAllowedUserMobile: Boolean) {
            val appContext = AppContextHolder.instance
            val settings = appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putBoolean("isEmployeeAdvocacyEnabled", isEmployeeAdvocacyEnabled || isActivitiesAllowedUserMobile || isLeaderboardAllowedUserMobile)
            editor.apply()
        }

        @JvmStatic
        fun isRecentMentionsSelected(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("recentMentionsSelected", false)
        }

        // Defaults to true, unlike most boolean reads here, so a user with no stored value sees
        // recognition as enabled.
        @JvmStatic
        fun isRecognitionEnabled(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isRecognitionEnabled", true)
        }

        @JvmStatic
        fun setRecognitionEnabled(isRecognitionEnabled: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isRecognitionEnabled", isRecognitionEnabled)
        }

        @JvmStatic
        fun isSegmentEnabled(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isSegmentEnabled", false)
        }

        @JvmStatic
        fun setSegmentEnabled(isSegmentEnabled: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isSegmentEnabled", isSegmentEnabled)
        }

        // isEventOn, isAlbumOn, isPageOn and isFeedOn all default to true when their key is
        // absent. Of the four, this class writes only "isFeedOn".
        @JvmStatic
        fun isEventOn(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isEventOn", true)
        }

        @JvmStatic
        fun isAlbumOn(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isAlbumOn", true)
        }

        @JvmStatic
        fun isPageOn(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isPageOn", true)
        }

        @JvmStatic
        fun isFeedOn(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isFeedOn", true)
        }

        @JvmStatic
        fun setFeedOn(isFeedOn: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isFeedOn", isFeedOn)
        }

        // The key is "getisSiteCarousalOn", with the "get" prefix. setSiteCarousalOn writes the
        // same string, so the two must change together.
        @JvmStatic
        fun isSiteCarousalOn(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("getisSiteCarousalOn", true)
        }

        @JvmStatic
        fun setSiteCarousalOn(isSiteCarousalOn: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "getisSiteCarousalOn", isSiteCarousalOn)
        }

        // Uses the same key scheme as the site carousel, "getisHomeCarousalOn", and defaults to
        // true.
        @JvmStatic
        fun isHomeCarousalOn(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("getisHomeCarousalOn", true)
        }

        @JvmStatic
        fun setHomeCarousalOn(isHomeCarousalOn: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "getisHomeCarousalOn", isHomeCarousalOn)
        }

        // Stores under "issegmentationInProgress" with a lower-case "s", so any reader must use
        // that exact key. No getter for it is in this class.
        @JvmStatic
        fun setSegmentationInProgress(isSegmentationInProgress: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "issegmentationInProgress", isSegmentationInProgress)
        }

        // Checks the cache first, then DebugFlags while logged in. The stored value is not copied
        // into the cache, so every call made while the cache is empty goes to the store.
        @JvmStatic
        fun getUserActive(): String {
            return if (AppUtils.isNotBlankString(SessionCache.userActive)) {
                return SessionCache.userActive
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("SimpplrUserActive")
            } else {
                ""
            }
        }

        // Follows the common setter shape: blank or null input is ignored, and a value equal to
        // the cache returns early. A value set while logged out lives only in SessionCache.
        // Calling again with the same value after login returns early at the equality check, so
        // that value never reaches DebugFlags.
        @JvmStatic
        fun setUserActive(userActive: String?) {
            if (AppUtils.isNotBlankString(userActive)) {
                if (SessionCache.userActive != null && SessionCache.userActive == userActive) {
                    return
                }
                SessionCache.userActive = userActive!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("SimpplrUserActive", userActive)
                }
            }
        }

        // Returns 0L when the key was never written.
        @JvmStatic
        fun getCurrentUserTimeZone(): Long {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getLong(
                "CurrentUserTimeZone",
                0L
            )
        }

        // The !! throws NullPointerException for a null argument before the editor writes
        // anything.
        @JvmStatic
        fun setCurrentUserTimeZone(currentTimeZone: Long?) {
            val appContext = AppContextHolder.instance
            val settings = appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putLong("CurrentUserTimeZone", currentTimeZone!!)
            editor.apply()
        }

        @JvmStatic
        fun setCurrentTime(currenttime: Long) {
            val appContext = AppContextHolder.instance
            val settings = appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putLong("currenttime", currenttime)
            editor.apply()
        }

        @JvmStatic
        fun isSystemAdmin(): Boolean {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("systemadmin", false)
        }

        // Sets appType on the context object and persists the same value, 2, under "app_type",
        // keeping memory and storage in step.
        @JvmStatic
        fun setAppTypeMobile() {
            val appContext = AppContextHolder.instance
            appContext.appType = 2
            DebugFlags.setInt(appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "app_type", 2)
        }

        @JvmStatic
        fun getSplashImgUrl(): String {
            return if (AppUtils.isNotBlankString(SessionCache.splashImgUrl)) {
                return SessionCache.splashImgUrl
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("splashImgUrl")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setSplashImgUrl(splashImgUrl: String?) {
            if (AppUtils.isNotBlankString(splashImgUrl)) {
                if (SessionCache.splashImgUrl != null && SessionCache.splashImgUrl == splashImgUrl) {
                    return
                }
                SessionCache.splashImgUrl = splashImgUrl!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("splashImgUrl", splashImgUrl)
                }
            }
        }

        // Unlike most getters here, this one copies a non-blank stored value into SessionCache, so
        // later calls skip the store. A blank stored value is returned but not cached.
        @JvmStatic
        fun getSmallPhotoUrl(): String {
            return if (AppUtils.isNotBlankString(SessionCache.smallPhotoUrl)) {
                return SessionCache.smallPhotoUrl
            } else if (isUserLoggedIn()) {
                val smallPhotoUrl = DebugFlags.getValue("smallPhotoUrl")
                if (AppUtils.isNotBlankString(smallPhotoUrl)) {
                    SessionCache.smallPhotoUrl = smallPhotoUrl
                }
                smallPhotoUrl
            } else {
                ""
            }
        }

        // After the cache changes, emits true on StaticEventSubject.subject whether or not a user
        // is logged in. No event is sent for blank input or an unchanged value.
        @JvmStatic
        fun setSmallPhotoUrl(smallPhotoUrl: String?) {
            if (AppUtils.isNotBlankString(smallPhotoUrl)) {
                if (SessionCache.smallPhotoUrl != null && SessionCache.smallPhotoUrl == smallPhotoUrl) {
                    return
                }
                SessionCache.smallPhotoUrl = smallPhotoUrl!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("smallPhotoUrl", smallPhotoUrl)
                }
                // The cache is written before the event, so a subscriber that calls
                // getSmallPhotoUrl gets the new URL.
                StaticEventSubject.subject.onNext(true)
            }
        }

        // Collapses each doubled apostrophe into one, for both the cached and the stored value.
        // For example, "It''s" becomes "It's", and "a''''b" becomes "a''b" because each pair is
        // replaced once from the left. The result is not written back to the cache.
        @JvmStatic
        fun getAppName(): String {
            return if (AppUtils.isNotBlankString(SessionCache.appName)) {
                var appName = SessionCache.appName
                if (appName != null && appName.contains("''")) {
                    appName = appName.replace("''", "'")
                }
                appName
            } else if (isUserLoggedIn()) {
                var appName:String = DebugFlags.getValue("appName")
                if (appName.contains("''")) {
                    appName = appName.replace("''", "'")
                }
                appName
            } else {
                ""
            }
        }

        @JvmStatic
        fun getBundleCode(): String {
            return if (AppUtils.isNotBlankString(SessionCache.bundleCode)) {
                SessionCache.bundleCode
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("Bundle_code")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setBundleCode(bundleCode: String?) {
            if (AppUtils.isNotBlankString(bundleCode)) {
                if (SessionCache.bundleCode != null && SessionCache.bundleCode == bundleCode) {
                    return
                }
                SessionCache.bundleCode = bundleCode!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("Bundle_code", bundleCode)
                }
            }
        }

        // Only written here; no getter for "facebookAppId" is in this class.
        @JvmStatic
        fun setFacebookAppId(facebookAppId: String?) {
            if (AppUtils.isNotBlankString(facebookAppId)) {
                if (SessionCache.facebookAppId != null && SessionCache.facebookAppId == facebookAppId) {
                    return
                }
                SessionCache.facebookAppId = facebookAppId!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("facebookAppId", facebookAppId)
                }
            }
        }

        // Sanitizes the input first, then applies the blank and equality checks to the sanitized
        // string. Two raw inputs that sanitize to the same text therefore count as unchanged.
        @JvmStatic
        fun setFeedPlaceholder(feedPlaceholder: String?) {
            val placeholder = AppUtils.sanitizeString(feedPlaceholder)
            if (AppUtils.isNotBlankString(placeholder)) {
                if (SessionCache.feedPlaceholder != null && SessionCache.feedPlaceholder == placeholder) {
                    return
                }
                SessionCache.feedPlaceholder = placeholder
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("feedPlaceholder", placeholder)
                }
            }
        }

        // This getter and setHeaderBackgroundColor both use the key "headerBacgroundColor",
        // without the "k", so any other reader must use that spelling.
        @JvmStatic
        fun getHeaderBackgroundColor(): String {
            return if (AppUtils.isNotBlankString(SessionCache.headerBackgroundColor)) {
                SessionCache.headerBackgroundColor
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("headerBacgroundColor")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setHeaderBackgroundColor(headerBacgroundColor: String?) {
            if (AppUtils.isNotBlankString(headerBacgroundColor)) {
                if (SessionCache.headerBackgroundColor != null && SessionCache.headerBackgroundColor == headerBacgroundColor) {
                    return
                }
                SessionCache.headerBackgroundColor = headerBacgroundColor!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("headerBacgroundColor", headerBacgroundColor)
                }
            }
        }

        // Also backs the instance property alertCount. Returns 0 when unset.
        @JvmStatic
        fun getAlertCount(): Int {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("alertCount", 0)
        }

        @JvmStatic
        fun setAlertCount(alertCount: Int) {
            DebugFlags.setInt(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "alertCount", alertCount)
        }

        @JvmStatic
        fun setAlertBackgroundColor(alertBackgroundColor: String?) {
            if (AppUtils.isNotBlankString(alertBackgroundColor)) {
                if (SessionCache.alertBackgroundColor != null && SessionCache.alertBackgroundColor == alertBackgroundColor) {
                    return
                }
                SessionCache.alertBackgroundColor = alertBackgroundColor!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("alertBackgroundColor", if (AppUtils.isNotBlankString(alertBackgroundColor)) alertBackgroundColor else "")
                }
            }
        }

        @JvmStatic
        fun setAlertTextColor(alerttextColor: String?) {
            if (AppUtils.isNotBlankString(alerttextColor)) {
                if (SessionCache.alertTextColor != null && SessionCache.alertTextColor == alerttextColor) {
                    return
                }
                SessionCache.alertTextColor = alerttextColor!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("alerttextColor", if (AppUtils.isNotBlankString(alerttextColor)) alerttextColor else "")
                }
            }
        }

        // Resolves the alert text color as an ARGB Int. If ThemeConfig.alertTextColor is set and
        // longer than two characters, its normalized form is used, or "FFFFFF" if normalizing
        // gives an empty string. A set value of one or two characters becomes null. When
        // ThemeConfig is empty, a logged-out user gets a resource color, and a logged-in user gets
        // the ConfigStore value (or "FFFFFF"), normalized.
        @JvmStatic
        fun getAlertTextColorInt(context: Context): Int {
            try {
                // This is the starting value, kept when no source replaces it.
                var alertTextColor: String? = "FFFFFF"
                if (AppUtils.isNotBlankString(ThemeConfig.alertTextColor)) {
                    if (AppUtils.isNotBlankString(ThemeConfig.alertTextColor) && ThemeConfig.alertTextColor.length > 2) {
                        val normalizedColor = AppUtils.normalizeColor(ThemeConfig.alertTextColor)
                        if (normalizedColor.isNotEmpty()) {
                            alertTextColor = normalizedColor
                        }
                    } else {
                        // A null here is caught by the blank check further down, which returns the
                        // resource fallback color instead of parsing.
                        alertTextColor = null
                    }
                } else {
                    if (!isUserLoggedIn()) {
                        return ContextCompat.getColor(context, 2131099742)
                    }
                    ConfigStore.getInstance()
                    val storedColor = ConfigStore.getValue("alerttextColor")
                    if (storedColor.isNotEmpty()) {
                        alertTextColor = storedColor
                    }
                    alertTextColor = AppUtils.normalizeColor(alertTextColor)
                }
                // This check runs after the color is resolved, so debug mode overrides every
                // source except the early logged-out return above.
                if (DebugConfig.isDebug) {
                    return ContextCompat.getColor(context, 2131100491)
                }
                if (!AppUtils.isNotBlankString(alertTextColor)) {
                    return ContextCompat.getColor(context, 2131099742)
                }
                // Color.parseColor needs a leading "#" or a known color name. Anything else throws
                // IllegalArgumentException, which the catch turns into the resource fallback
                // color.
                return Color.parseColor(alertTextColor)
            } catch (e: IllegalArgumentException) {
                return ContextCompat.getColor(context, 2131099742)
            }
        }

        @JvmStatic
        fun setMaintenanceModeEnabled(isMaintenanceModeEnabled: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isMaintenanceModeEnabled", isMaintenanceModeEnabled)
        }

        @JvmStatic
        fun setAppPausedTime(AppPausedTime: Long) {
            val appContext = AppContextHolder.instance
            val settings = appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putLong("AppPausedTime", AppPausedTime)
            editor.apply()
        }

        @JvmStatic
        fun getInstanceUrl(): String {
            return if (AppUtils.isNotBlankString(SessionCache.instanceUrl)) {
                SessionCache.instanceUrl
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("instance_url")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setMobileAppAdditionalSecurityEnabled(mobileAppAdditionalSecurityEnabled: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "mobileAppAdditionalSecurityEnabled", mobileAppAdditionalSecurityEnabled)
        }

        @JvmStatic
        fun getPeopleCategoryNameSingular(): String {
            return if (AppUtils.isNotBlankString(SessionCache.peopleCategoryNameSingular)) {
                SessionCache.peopleCategoryNameSingular
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("peopleCategoryNameSingular")
            } else {
                ""
            }
        }

        // A non-null Boolean is stored as the string "true" or "false". Passing null to putString
        // removes the key under the SharedPreferences contract.
        @JvmStatic
        fun setExpertiseCreateControlledByManager(expertiseCreateControlledByManager: Boolean?) {
            val appContext = AppContextHolder.instance
            val settings = appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            val editor = settings.edit()
            if (expertiseCreateControlledByManager != null) {
                editor.putString("expertiseCreateControlledByManager", expertiseCreateControlledByManager.toString())
            } else {
                editor.putString("expertiseCreateControlledByManager", null)
            }
            editor.apply()
        }

        // Debug mode returns the default primary color, ignoring the cache and the store. When
        // logged out, the theme resource color is formatted as lowercase hex with the alpha byte
        // masked off, so 0xFF1A2B3C gives "#1a2b3c". A logged-in user with an empty cache gets
        // whatever DebugFlags returns for "brandcolor".
        @JvmStatic
        fun getBrandColorHex(): String {
            return if (DebugConfig.isDebug) {
                ThemeColors.getDefaultPrimaryColor()
            } else if (AppUtils.isNotBlankString(SessionCache.brandColor)) {
                SessionCache.brandColor
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("brandcolor")
            } else {
                val appContext = AppContextHolder.instance
                java.lang.String.format("#%06x", ContextCompat.getColor(appContext, 2131099720) and 0xFFFFFF)
            }
        }

        // Returns 0 when unset; setDarkMode stores any Int.
        @JvmStatic
        fun getDarkMode(): Int {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("darkMode", 0)
        }

        @JvmStatic
        fun setDarkMode(darkMode: Int) {
            DebugFlags.setInt(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "darkMode", darkMode)
        }

        // Returns 0 when unset; setNotificationCount stores any Int unchecked.
        @JvmStatic
        fun getNotificationCount(): Int {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("notificationCount", 0)
        }

        @JvmStatic
        fun setNotificationCount(notificationCount: Int) {
            DebugFlags.setInt(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "notificationCount", notificationCount)
        }

        // Returns 16 when the key was never written.
        @JvmStatic
        fun getListingCount(): Int {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("ListingCount", 16)
        }

        @JvmStatic
        fun setListingCount(listingCount: Int) {
            DebugFlags.setInt(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "ListingCount", listingCount)
        }

        // A logged-in read copies the stored token into SessionCache even when it is blank. A
        // blank cache fails the check above, so the next call reads the store again.
        @JvmStatic
        fun getAccessToken(): String {
            return if (AppUtils.isNotBlankString(SessionCache.accessToken)) {
                SessionCache.accessToken
            } else if (isUserLoggedIn()) {
                SessionCache.accessToken = DebugFlags.getValue("AccessToken")
                SessionCache.accessToken
            } else {
                ""
            }
        }

        // The instance setFcmToken forwards here, so both paths share the same checks and key.
        @JvmStatic
        fun setFcmToken(fcmToken: String?) {
            if (AppUtils.isNotBlankString(fcmToken)) {
                if (SessionCache.fcmToken != null && SessionCache.fcmToken == fcmToken) {
                    return
                }
                SessionCache.fcmToken = fcmToken!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("fcmToken", fcmToken)
                }
            }
        }

        @JvmStatic
        fun getCsec(): String {
            return if (AppUtils.isNotBlankString(SessionCache.csec)) {
                SessionCache.csec
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("csec")
            } else {
                ""
            }
        }

        // Unlike the other string setters, this one has no equality check. Each non-blank call
        // rewrites the cache and, while logged in, writes DebugFlags.
        @JvmStatic
        fun setClientId(clientId: String?) {
            if (AppUtils.isNotBlankString(clientId)) {
                SessionCache.clientId = clientId!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("ClientId", clientId)
                }
            }
        }

        @JvmStatic
        fun getPackageVersion(): String {
            return if (AppUtils.isNotBlankString(SessionCache.packageVersion)) {
                SessionCache.packageVersion
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("PackageVersion")
            } else {
                ""
            }
        }

        // Besides storing the version, calls AppUtils.onAppConfigChanged when the new version
        // differs, ignoring case, from what getPackageVersion returned before this call.
        @JvmStatic
        fun setPackageVersion(packageVersion: String?) {
            if (AppUtils.isNotBlankString(packageVersion)) {
                if (SessionCache.packageVersion != null && SessionCache.packageVersion == packageVersion) {
                    return
                }
                var packageVersion = packageVersion
                // This value must be read before the cache is overwritten on the next line,
                // because afterwards getPackageVersion would return the new version. Example:
                // cached "5.1" and new "5.2" give a previousVersion of "5.1", the check passes,
                // and the config change runs.
                val previousVersion = getPackageVersion()
                SessionCache.packageVersion = packageVersion!!
                if (AppUtils.isNotBlankString(packageVersion)) {
                    if (getPackageVersion() != null && (getPackageVersion().isNotEmpty() || packageVersion.isEmpty())) {
                        getPackageVersion().equals(packageVersion, ignoreCase = true)
                    }
                } else {
                    packageVersion = ""
                }
                // This runs only when the version differs from the cached or stored one, so an
                // unchanged version does not trigger a config change.
                if (!previousVersion.equals(packageVersion, ignoreCase = true)) {
                    AppUtils.onAppConfigChanged()
                }
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("PackageVersion", packageVersion)
                }
            }
        }

        // Prefixes the six-digit hex with the alpha byte "33". For example, "#1a2b3c" becomes
        // "#331a2b3c", an ARGB Int with alpha 0x33, which is 51 of 255. A logged-out user gets the
        // default primary color here, not the theme resource color that getBrandColorHex uses.
        // parseColor throws IllegalArgumentException for an unparseable value, and nothing here
        // catches it.
        @JvmStatic
        fun getBrandColorInt(): Int {
            val storedColor = if (AppUtils.isNotBlankString(SessionCache.brandColor)) SessionCache.brandColor else if (isUserLoggedIn()) DebugFlags.getValue("brandcolor") else ThemeColors.getDefaultPrimaryColor()
            val brandColor = if (AppUtils.isNotBlankString(storedColor) && !DebugConfig.isDebug) storedColor else ThemeColors.getDefaultPrimaryColor()
            return Color.parseColor("#33" + brandColor.replace("#", ""))
        }

        // Opaque counterpart of getBrandColorInt: it does the same lookup but parses the color
        // without the added alpha byte.
        @JvmStatic
        fun getBrandColorValue(): Int {
            val storedColor = if (AppUtils.isNotBlankString(SessionCache.brandColor)) SessionCache.brandColor else if (isUserLoggedIn()) DebugFlags.getValue("brandcolor") else ThemeColors.getDefaultPrimaryColor()
            val brandColor = if (AppUtils.isNotBlankString(storedColor) && !DebugConfig.isDebug) storedColor else ThemeColors.getDefaultPrimaryColor()
            return Color.parseColor(brandColor)
        }

        // Follows the same steps and gives the same result as getBrandColorValue.
        @JvmStatic
        fun getBrandColorFallback(): Int {
            val storedColor = if (AppUtils.isNotBlankString(SessionCache.brandColor)) SessionCache.brandColor else if (isUserLoggedIn()) DebugFlags.getValue("brandcolor") else ThemeColors.getDefaultPrimaryColor()
            val brandColor = if (AppUtils.isNotBlankString(storedColor) && !DebugConfig.isDebug) storedColor else ThemeColors.getDefaultPrimaryColor()
            return Color.parseColor(brandColor)
        }

        // Copies a non-blank stored name into SessionCache, as getSmallPhotoUrl does, so later
        // calls skip the store.
        @JvmStatic
        fun getUserName(): String {
            return if (AppUtils.isNotBlankString(SessionCache.userName)) {
                SessionCache.userName
            } else if (isUserLoggedIn()) {
                val userName = DebugFlags.getValue("userName")
                if (AppUtils.isNotBlankString(userName)) {
                    SessionCache.userName = userName
                }
                userName
            } else {
                ""
            }
        }

        @JvmStatic
        fun setUserName(userName: String?) {
            if (AppUtils.isNotBlankString(userName)) {
                if (SessionCache.userName != null && SessionCache.userName == userName) {
                    return
                }
                SessionCache.userName = userName!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("userName", userName)
                }
            }
        }

        @JvmStatic
        fun getMyDepartment(): String {
            return if (AppUtils.isNotBlankString(SessionCache.myDepartment)) {
                SessionCache.myDepartment
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("mydepartment")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setMyDepartment(mydepartment: String?) {
            if (AppUtils.isNotBlankString(mydepartment)) {
                if (SessionCache.myDepartment != null && SessionCache.myDepartment == mydepartment) {
                    return
                }
                SessionCache.myDepartment = mydepartment!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("mydepartment", mydepartment)
                }
            }
        }

        @JvmStatic
        fun getSegmentId(): String {
            return if (AppUtils.isNotBlankString(SessionCache.segmentId)) {
                SessionCache.segmentId
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("SegmentId")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setSegmentId(segmentId: String?) {
            if (AppUtils.isNotBlankString(segmentId)) {
                if (SessionCache.segmentId != null && SessionCache.segmentId == segmentId) {
                    return
                }
                var segmentId = segmentId
                if (segmentId == null) {
                    segmentId = ""
                }
                // Flags a change when a different segment was stored before
                if (AppUtils.isNotBlankString(getSegmentId()) && !getSegmentId().equals(segmentId, ignoreCase = true)) {
                    getSharedInstance()
                    // This class only ever sets "isSegmentIDchanged_Internal" to true and never
                    // clears it.
                    DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isSegmentIDchanged_Internal", true)
                }
                SessionCache.segmentId = segmentId
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("SegmentId", segmentId)
                }
            }
        }

        /** The signed-in person's people id (same as getPeopleId). */
        @JvmStatic
        fun getPeopleId2(): String = getPeopleId()

        // Alias of getPeopleId, like getPeopleId2 and getUserId; all four return the same value.
        @JvmStatic
        fun getCurrentPeopleId(): String = getPeopleId()

        /** The signed-in user's id, as member lists carry it in peopleId. */
        @JvmStatic
        fun getUserId(): String = getPeopleId()

        @JvmStatic
        fun getPeopleId(): String {
            return if (AppUtils.isNotBlankString(SessionCache.peopleId)) {
                SessionCache.peopleId
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("peopleId")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setPeopleId(peopleId: String?) {
            if (AppUtils.isNotBlankString(peopleId)) {
                if (SessionCache.peopleId != null && SessionCache.peopleId == peopleId) {
                    return
                }
                SessionCache.peopleId = peopleId!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("peopleId", peopleId)
                }
            }
        }

        // Does the same lookup as getPeopleId and does not copy the stored id into SessionCache.
        @JvmStatic
        fun getPeopleIdCached(): String {
            return if (AppUtils.isNotBlankString(SessionCache.peopleId)) {
                SessionCache.peopleId
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("peopleId")
            } else {
                ""
            }
        }

        @JvmStatic
        fun getSegmentAttributeValue(): String {
            return if (AppUtils.isNotBlankString(SessionCache.segmentAttributeValue)) {
                SessionCache.segmentAttributeValue
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("segmentAttributeValue")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setSegmentAttributeValue(segmentAttributeValue: String?) {
            if (AppUtils.isNotBlankString(segmentAttributeValue)) {
                if (SessionCache.segmentAttributeValue != null && SessionCache.segmentAttributeValue == segmentAttributeValue) {
                    return
                }
                SessionCache.segmentAttributeValue = segmentAttributeValue!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("segmentAttributeValue", segmentAttributeValue)
                }
            }
        }

        // Stored under "orgName"; no getter for it is in this class.
        @JvmStatic
        fun setOrgName(orgName: String?) {
            if (AppUtils.isNotBlankString(orgName)) {
                if (SessionCache.orgName != null && SessionCache.orgName == orgName) {
                    return
                }
                SessionCache.orgName = orgName!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("orgName", orgName)
                }
            }
        }

        @JvmStatic
        fun getOrgIdFromEmail(): String {
            return if (AppUtils.isNotBlankString(SessionCache.orgIdFromEmail)) {
                SessionCache.orgIdFromEmail
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("OrgIdFromEmail")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setOrgIdFromEmail(OrgIdFromEmail: String?) {
            if (AppUtils.isNotBlankString(OrgIdFromEmail)) {
                if (SessionCache.orgIdFromEmail != null && SessionCache.orgIdFromEmail == OrgIdFromEmail) {
                    return
                }
                SessionCache.orgIdFromEmail = OrgIdFromEmail!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("OrgIdFromEmail", OrgIdFromEmail)
                }
            }
        }

        @JvmStatic
        fun getOrgSfInstanceUrl(): String {
            return if (AppUtils.isNotBlankString(SessionCache.orgSfInstanceUrl)) {
                SessionCache.orgSfInstanceUrl
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("OrgSfInstanceUrl")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setOrgSfInstanceUrl(OrgSfInstanceUrl: String?) {
            if (AppUtils.isNotBlankString(OrgSfInstanceUrl)) {
                if (SessionCache.orgSfInstanceUrl != null && SessionCache.orgSfInstanceUrl == OrgSfInstanceUrl) {
                    return
                }
                SessionCache.orgSfInstanceUrl = OrgSfInstanceUrl!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("OrgSfInstanceUrl", OrgSfInstanceUrl)
                }
            }
        }

        @JvmStatic
        fun getHeaderPreset(): String {
            return if (AppUtils.isNotBlankString(SessionCache.headerPreset)) {
                SessionCache.headerPreset
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("headerPreset")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setHeaderPreset(headerPreset: String?) {
            if (AppUtils.isNotBlankString(headerPreset)) {
                if (SessionCache.headerPreset != null && SessionCache.headerPreset == headerPreset) {
                    return
                }
                SessionCache.headerPreset = headerPreset!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("headerPreset", headerPreset)
                }
            }
        }

        // Only sets the flag to true; nothing in this class resets it.
        @JvmStatic
        fun setIsEmailActivityPlayed() {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "getIsEmailActivityPlayed", true)
        }

        @JvmStatic
        fun getFeedMode(): String {
            return if (AppUtils.isNotBlankString(SessionCache.feedMode)) {
                SessionCache.feedMode
            } else if (isUserLoggedIn()) {
                DebugFlags.getValue("feedMode")
            } else {
                ""
            }
        }

        @JvmStatic
        fun setFeedMode(feedMode: String?) {
            if (AppUtils.isNotBlankString(feedMode)) {
                if (SessionCache.feedMode != null && SessionCache.feedMode == feedMode) {
                    return
                }
                SessionCache.feedMode = feedMode!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("feedMode", feedMode)
                }
            }
        }

        // Stores the string as given, with no hex check or "#" prefix, unlike setBrandColor.
        @JvmStatic
        fun setPrimaryColor(primaryColor: String?) {
            if (AppUtils.isNotBlankString(primaryColor)) {
                if (SessionCache.primaryColor != null && SessionCache.primaryColor == primaryColor) {
                    return
                }
                SessionCache.primaryColor = primaryColor!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("primaryColor", primaryColor)
                }
            }
        }

        // Companion setter for the instance getter getSegmentColumnName. Both use the key
        // "segmentColumnName" and the same SessionCache field.
        @JvmStatic
        fun setSegmentColumnName(segmentColumnName: String?) {
            if (AppUtils.isNotBlankString(segmentColumnName)) {
                if (SessionCache.segmentColumnName != null && SessionCache.segmentColumnName == segmentColumnName) {
                    return
                }
                SessionCache.segmentColumnName = segmentColumnName!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("segmentColumnName", segmentColumnName)
                }
            }
        }

        // getString can yield null when the key holds null. The elvis operator turns that into "",
        // the same result as an absent key.
        @JvmStatic
        fun getUserTimezoneIso(): String {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("getUserTimezoneIso", "") ?: ""
        }

        // A null argument removes the key, because putString with null acts as remove, so the
        // getter then returns "".
        @JvmStatic
        fun setUserTimezoneIso(str: String?) {
            val appContext = AppContextHolder.instance
            appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).run {
                val editor = this.edit()
                editor.putString("getUserTimezoneIso", str)
                editor.apply()
            }
        }

        @JvmStatic
        fun getUserTimezoneName(): String {
            val appContext = AppContextHolder.instance
            return appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getString("getUserTimezoneName", "") ?: ""
        }

        // Null removes "getUserTimezoneName" the same way, and getUserTimezoneName then returns
        // "".
        @JvmStatic
        fun setUserTimezoneName(str: String?) {
            val appContext = AppContextHolder.instance
            appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).run {
                val editor = this.edit()
                editor.putString("getUserTimezoneName", str)
                editor.apply()
            }
        }

        // Compares the stored "pushNotificationEnabled" value (false when absent) with the
        // system's current notification permission. On a mismatch, and only while a bundle code is
        // known, it reports the current state to AnalyticsHelper and stores it. Example: stored
        // false and permission now granted gives a report of true and a stored true, and later
        // calls find a match and do nothing. With a blank bundle code nothing is stored, so the
        // mismatch is seen again on the next call.
        @JvmStatic
        fun syncPushState() {
            val appContext = AppContextHolder.instance
            // Reports the push permission only when it differs from the stored state
            if (appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("pushNotificationEnabled", false) != NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
                getSharedInstance()
                if (AppUtils.isNotBlankString(getBundleCode())) {
                    AnalyticsHelper.getInstance()
                    // The permission is queried again here instead of reusing the result of the
                    // comparison above.
                    val notificationsEnabled = NotificationManagerCompat.from(AppContextHolder.instance).areNotificationsEnabled()
                    AnalyticsHelper.setPushNotificationEnabled(notificationsEnabled)
                    syncPushNotificationEnabled()
                }
            }
        }

        // Stores the current permission without comparing or reporting. syncPushState calls it
        // after reporting.
        @JvmStatic
        fun syncPushNotificationEnabled() {
            val appContext = AppContextHolder.instance
            val settings = appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
            val editor = settings.edit()
            editor.putBoolean("pushNotificationEnabled", NotificationManagerCompat.from(appContext).areNotificationsEnabled())
            editor.apply()
        }

        /** True once the app config has been loaded for the signed-in user. */
        @JvmStatic
        fun isAppConfigLoaded(): Boolean = config.ConfigStatus.isReady()

        /** The base URL that internal links of the content are resolved against: the backend's base URL. */
        @JvmStatic
        fun getBaseUrlInternalLink(): String = getBaseUrl()

        // A logged-in user with a blank stored value and any logged-out user get the fixed default
        // URL rather than "". Unlike getBaseUrlInternal, this method adds no trailing slash.
        @JvmStatic
        fun getBaseUrl(): String {
            return if (AppUtils.isNotBlankString(SessionCache.baseUrl)) {
                SessionCache.baseUrl
            } else if (isUserLoggedIn()) {
                val host = DebugFlags.getValue("baseurl")
                if (AppUtils.isNotBlankString(host)) host else "https://intranet.example"
            } else {
                "https://intranet.example"
            }
        }

        // Marks "IsBaseUrlAvailable" true before updating the cache, whether or not a user is
        // logged in. This class only sets that flag and never clears it.
        @JvmStatic
        fun setBaseUrl(baseUrl: String?) {
            if (AppUtils.isNotBlankString(baseUrl)) {
                if (SessionCache.baseUrl != null && SessionCache.baseUrl == baseUrl) {
                    return
                }
                DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "IsBaseUrlAvailable", true)
                SessionCache.baseUrl = baseUrl!!
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("baseurl", baseUrl)
                }
            }
        }

        // Ensures a trailing "/": a value without one gets it appended, so "a/b" becomes "a/b/",
        // while "a/b/" is returned unchanged. With nothing stored, a logged-in user gets
        // getBaseUrl() plus "/", and a logged-out user gets "" with no slash.
        @JvmStatic
        fun getBaseUrlInternal(): String {
            return if (AppUtils.isNotBlankString(SessionCache.baseUrlInternal)) {
                if (!SessionCache.baseUrlInternal.endsWith("/")) {
                    SessionCache.baseUrlInternal + "/"
                } else {
                    SessionCache.baseUrlInternal
                }
            } else if (isUserLoggedIn()) {
                com.google.firebase.b_2.logInfo("DatabaseLog", "SharedPrefrenceManager baseurl_internal_link")
                val configFromDB = DebugFlags.getValue("baseurl_internal_link")
                val host = if (AppUtils.isNotBlankString(configFromDB)) configFromDB else getBaseUrl()
                return if (!host.endsWith("/")) {
                    host + "/"
                } else {
                    host
                }
            } else {
                ""
            }
        }

        // Sanitizes before caching. The early-return check compares the raw argument with the
        // sanitized cached value, so an input that sanitizing changes never matches and is
        // processed again on each call.
        @JvmStatic
        fun setBaseUrlInternal(baseUrlInternal: String?) {
            if (AppUtils.isNotBlankString(baseUrlInternal)) {
                if (SessionCache.baseUrlInternal != null && SessionCache.baseUrlInternal == baseUrlInternal) {
                    return
                }
                val sanitizedUrl = AppUtils.sanitizeString(baseUrlInternal)
                SessionCache.baseUrlInternal = sanitizedUrl
                if (isUserLoggedIn()) {
                    DebugFlags.setValue("baseurl_internal_link", sanitizedUrl)
                }
            }
        }

        // The key is spelled "neeSyncApi", matching the method name.
        @JvmStatic
        fun setNeeSyncApi(needSync: Boolean) {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "neeSyncApi", needSync)
        }

        // Read back by hasConnectedLinkedinAccount, which returns false until this has stored a
        // value.
        @JvmStatic
        fun setHasConnectedLinkedinAccount(value: Boolean)
        {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "hasConnectedLinkedinAccount", value)
        }

        // Read back by hasConnectedTwitterAccount, which returns false until this has stored a
        // value.
        @JvmStatic
        fun setHasConnectedTwitterAccount(value: Boolean)
        {
            DebugFlags.setBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "hasConnectedTwitterAccount", value)
        }

        /** Whether the user's LinkedIn account is connected, as setHasConnectedLinkedinAccount stored it. */
        @JvmStatic
        fun hasConnectedLinkedinAccount(): Boolean = AppContextHolder.instance
            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("hasConnectedLinkedinAccount", false)

        /** Whether the user's Twitter account is connected, as setHasConnectedTwitterAccount stored it. */
        @JvmStatic
        fun hasConnectedTwitterAccount(): Boolean = AppContextHolder.instance
            .getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("hasConnectedTwitterAccount", false)
    }

}
