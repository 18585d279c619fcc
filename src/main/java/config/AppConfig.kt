package config

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import app.prefs.UserPrefs
import appcontext.AppContextHolder

/**
 * The signed-in user's stored configuration and session flags, kept in the app's main
 * "NextPageTokenPopular" preferences file (the same file and keys that UserPrefs and
 * ApplicationUtil read).
 */
object AppConfig {

    private const val PREFS = "NextPageTokenPopular"

    @JvmStatic
    fun settings(): SharedPreferences =
        AppContextHolder.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getInstance(): AppConfig = this

    /** Loads the stored configuration before a screen reads it. */
    @JvmStatic
    fun initialize() {
        settings()
    }

    @JvmStatic
    fun getSharedConfig(): AppConfig = this

    private fun putString(key: String, value: String?) = settings().edit().putString(key, value).apply()
    private fun putBoolean(key: String, value: Boolean) = settings().edit().putBoolean(key, value).apply()

    /** A stored app config value ("" when none is stored). */
    @JvmStatic
    fun getString(key: String): String = settings().getString(key, "") ?: ""

    @JvmStatic
    fun getBaseUrl(): String = UserPrefs.getBaseUrl()

    @JvmStatic
    fun getInstanceUrl(): String = UserPrefs.getInstanceUrl()

    /** The organisation's instance URL, against which content image paths resolve. */
    @JvmStatic
    fun getOrgSfInstanceUrl(): String = getInstanceUrl()

    @JvmStatic
    fun getSessionToken(): String? = UserPrefs.getAccessToken()

    /** A session is active while a user is signed in and holds an access token. */
    @JvmStatic
    fun isSessionActive(): Boolean = isUserLoggedIn() && !getSessionToken().isNullOrBlank()

    @JvmStatic
    fun isUserLoggedIn(): Boolean = settings().getBoolean("setUserLoggedIn", false)

    @JvmStatic
    fun setUserLoggedIn(loggedIn: Boolean) = putBoolean("setUserLoggedIn", loggedIn)

    @JvmStatic
    fun setRegistered(registered: Boolean) = putBoolean("isRegistered", registered)

    @JvmStatic
    fun setOnboardingDone(done: Boolean) = putBoolean("isOnboardingDone", done)

    @JvmStatic
    fun setUserUpdatePending(pending: Boolean) = putBoolean("userUpdatePending", pending)

    @JvmStatic
    fun setPollingInitiated(initiated: Boolean) = putBoolean("pollingInitiated", initiated)

    @JvmStatic
    fun setMigrated(migrated: Boolean) = putBoolean("isMigrated", migrated)

    @JvmStatic
    fun setNotificationVoice(enabled: Boolean) = putBoolean("notificationVoice", enabled)

    @JvmStatic
    fun isCustomHeaderEnabled(): Boolean = settings().getBoolean("isCustomHeaderEnabled", false)

    @JvmStatic
    fun isSegmentSelectionPending(): Boolean = settings().getBoolean("isSegmentSelectionPending", false)

    @JvmStatic
    fun getSegmentId(): String = UserPrefs.getSegmentId()

    @JvmStatic
    fun getCode(): String = settings().getString("code", "") ?: ""

    /** The signed-in user's Salesforce user id; "" when none is stored (the splash reads it with !!). */
    @JvmStatic
    fun getCurrentUserId(): String? = settings().getString("sfUserId", "")

    @JvmStatic
    fun getSalesforceUserId(): String? = getCurrentUserId()

    /** The signed-in person's people id. */
    @JvmStatic
    fun getCurrentUserPeopleId(): String = UserPrefs.getPeopleId()

    @JvmStatic
    fun setLastUserId(userId: String?) = putString("lastUserId", userId)

    @JvmStatic
    fun getSecurityToken(): String? = settings().getString("securityToken", null)

    @JvmStatic
    fun getCustomColor(): String? = settings().getString("customColor", null)

    @JvmStatic
    fun getLogoPath(): String? = settings().getString("logoPath", null)

    @JvmStatic
    fun getPrimaryColor(): String? = settings().getString("primaryColor", null)

    @JvmStatic
    fun setPrimaryColor(color: String?) = putString("primaryColor", color)

    @JvmStatic
    fun setPrimaryDarkModeColor(color: String?) = putString("primaryDarkModeColor", color)

    /** The brand colour (stored as hex without '#'); black when none or unreadable. */
    @JvmStatic
    fun getStatusBarColor(): Int {
        val hex = getPrimaryColor()
        return try {
            if (hex.isNullOrBlank()) Color.BLACK else Color.parseColor("#" + hex.removePrefix("#"))
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }

    /** The header preset set in the app config ("light" or "dark"), where setHeaderPreset keeps it; "" when none. */
    @JvmStatic
    fun getHeaderStyle(): String = UserPrefs.getHeaderPreset()

    /** The header's background colour (stored as hex by setHeaderBackgroundColor); the brand colour when none or unreadable. */
    @JvmStatic
    fun getHeaderBackgroundColor(): Int {
        val hex = UserPrefs.getHeaderBackgroundColor()
        return try {
            if (hex.isNullOrBlank()) getStatusBarColor() else Color.parseColor("#" + hex.removePrefix("#"))
        } catch (e: IllegalArgumentException) {
            getStatusBarColor()
        }
    }

    /** The search screen's toolbar colour (also its tab indicator and spinner): the brand's primary colour. */
    @JvmStatic
    fun getToolbarBackgroundColor(): Int = getStatusBarColor()

    /** The signed-in user's people id. */
    @JvmStatic
    fun getLoggedInUserId(): String = UserPrefs.getPeopleId()

    /** What the open search results screen holds on to; it lets go when its view goes. */
    @JvmStatic
    var cachedReference: Any? = null

    /** The user's time zone offset in milliseconds, as stored at sign-in. */
    @JvmStatic
    fun getCurrentUserTimeZone(): Long = app.events2.AppSettings.getCurrentUserTimeZone()

    /** Whether the user manages the app (set at sign-in from the user's roles). */
    @JvmStatic
    fun isAppManager(): Boolean = settings().getBoolean("isAppManager", false)

    /** Whether the user manages at least one site. */
    @JvmStatic
    fun isSiteManager(): Boolean = settings().getBoolean("isSiteManager", false)

    /** The status bar colour: the brand colour. */
    @JvmStatic
    fun statusBarColor(): Int = getStatusBarColor()

    /** The organisation's help information text, if any. */
    @JvmStatic
    fun helpInformation(): String? = settings().getString("helpInformation", null)

    @JvmStatic
    fun getColorSchemeColors(): IntArray = intArrayOf(getStatusBarColor())

    /** The signed-in user's id, as the detail screens track it. */
    @JvmStatic
    fun getUserId(): String? = getCurrentUserId()

    /** The signed-in person's people id, name and profile picture, as the session stores them. */
    @JvmStatic
    fun getPeopleId(): String = app.prefs.UserPrefs.getPeopleId()

    @JvmStatic
    fun getUserName(): String = app.prefs.UserPrefs.getUserName()

    @JvmStatic
    fun getProfileImage(): String = app.prefs.UserPrefs.getSmallPhotoUrl()

    /** Whether the org has pages, events and albums on (on until the config says otherwise). */
    @JvmStatic
    fun isPagesEnabled(): Boolean = settings().getBoolean("isPagesEnabled", true)

    @JvmStatic
    fun isEventsEnabled(): Boolean = settings().getBoolean("isEventsEnabled", true)

    @JvmStatic
    fun isAlbumsEnabled(): Boolean = settings().getBoolean("isAlbumsEnabled", true)

    /** Whether the org turned analytics on (off until the config says so). */
    @JvmStatic
    fun isAnalyticsEnabled(): Boolean = settings().getBoolean("isAnalyticsEnabled", false)

    /** The session id handed to the instance's front door: the access token. */
    @JvmStatic
    fun getSessionId(): String? = getSessionToken()

    /** Theme colour (tab indicators and tints): the brand colour. */
    @JvmStatic
    fun getThemeColor(): Int = getStatusBarColor()

    /** Whether local files, or cloud storage, may be attached whatever the upload setting says (off unless set). */
    @JvmStatic
    fun isFileLocalEnabled(): Boolean = settings().getBoolean("fileLocalEnabled", false)

    @JvmStatic
    fun isCloudEnabled(): Boolean = settings().getBoolean("cloudEnabled", false)

    /** Accent (tint) colour: the brand colour. */
    @JvmStatic
    fun getAccentColor(): Int = getStatusBarColor()

    /** 1 while a screen of the app is in the foreground, as screens report it on resume. */
    @JvmStatic
    fun setActivityState(state: Int) = settings().edit().putInt("activityState", state).apply()

    @JvmStatic
    fun setNextPageToken(token: String?) = putString("nextPageToken", token)

    @JvmStatic
    fun setFeedPageToken(token: String?) = putString("feedPageToken", token)

    @JvmStatic
    fun setContentPageToken(token: String?) = putString("contentPageToken", token)

    /** Read back as "currenttime" when the app returns to the foreground. */
    @JvmStatic
    fun setLastActiveTime(time: Long) = settings().edit().putLong("currenttime", time).apply()

    @JvmStatic
    fun updateLastActive() = settings().edit().putLong("lastActive", System.currentTimeMillis()).apply()

    /** "Active" or "InActive": whether the signed-in user's session is in use. */
    var userStatus: String
        get() = settings().getString("userStatus", "") ?: ""
        set(value) = putString("userStatus", value)

    @get:JvmName("userIdValue")
    val userId: String? get() = getCurrentUserId()

    var isLoggedIn: Boolean
        get() = isUserLoggedIn()
        set(value) = setUserLoggedIn(value)

    var isSyncing: Boolean
        get() = settings().getBoolean("isSyncing", false)
        set(value) = putBoolean("isSyncing", value)

    var isFullSync: Boolean
        get() = settings().getBoolean("isFullSync", false)
        set(value) = putBoolean("isFullSync", value)

    /** The session's access token (the same value UserPrefs reads as "AccessToken"). */
    var userToken: String?
        get() = getSessionToken()
        set(value) {
            session.SessionCache.accessToken = value
            putString("AccessToken", value)
        }

    // Org config values applied by ConfigResponseCallback.

    /** Session values are kept beyond the session (in the Analytics store) only for a signed-in user. */
    @JvmStatic
    fun isInternalBuild(): Boolean = isUserLoggedIn()

    @JvmStatic
    fun getPrimaryDarkModeColor(): String? = settings().getString("primaryDarkModeColor", null)

    /** The org logo's URL; SplashFragment loads the logo from it (logoPath). */
    @JvmStatic
    fun getLogoUrl(): String? = getLogoPath()

    @JvmStatic
    fun setLogoUrl(logoUrl: String?) = putString("logoPath", logoUrl)

    @JvmStatic
    fun isFeedEnabled(): Boolean = UserPrefs.isFeedOn()

    @JvmStatic
    fun setFeedOn(feedOn: Boolean) = UserPrefs.setFeedOn(feedOn)

    @JvmStatic
    fun isHomeCarouselOn(): Boolean = UserPrefs.isHomeCarousalOn()

    @JvmStatic
    fun setFeedMode(feedMode: String?) = UserPrefs.setFeedMode(feedMode)

    @JvmStatic
    fun setFeedPlaceholder(feedPlaceholder: String?) = UserPrefs.setFeedPlaceholder(feedPlaceholder)

    @JvmStatic
    fun setHeaderBackgroundColor(color: String?) = UserPrefs.setHeaderBackgroundColor(color)

    @JvmStatic
    fun setHeaderPreset(headerPreset: String?) = UserPrefs.setHeaderPreset(headerPreset)

    @JvmStatic
    fun setAlertTextColor(color: String?) = UserPrefs.setAlertTextColor(color)

    @JvmStatic
    fun setAlertBackgroundColor(color: String?) = UserPrefs.setAlertBackgroundColor(color)

    @JvmStatic
    fun setMobileAppAdditionalSecurityEnabled(enabled: Boolean) = UserPrefs.setMobileAppAdditionalSecurityEnabled(enabled)

    @JvmStatic
    fun setNotificationCount(count: Int) = UserPrefs.setNotificationCount(count)

    @JvmStatic
    fun setSegmentAttributeValue(value: String?) = UserPrefs.setSegmentAttributeValue(value)

    @JvmStatic
    fun setSegmentColumnName(value: String?) = UserPrefs.setSegmentColumnName(value)

    @JvmStatic
    fun setUserTimezoneIso(timezoneIso: String?) = UserPrefs.setUserTimezoneIso(timezoneIso)

    @JvmStatic
    fun setUserTimeZoneName(timezoneName: String?) = UserPrefs.setUserTimezoneName(timezoneName)

    @JvmStatic
    fun setRecognition(enabled: Boolean) = UserPrefs.setRecognitionEnabled(enabled)

    @JvmStatic
    fun setExpertiseCreateControlledByManager(value: Boolean?) = UserPrefs.setExpertiseCreateControlledByManager(value)

    @JvmStatic
    fun setExpertiseControlledByManager(value: Boolean) = putBoolean("expertiseControlledByManager", value)

    @JvmStatic
    fun setMobileTiles(enabled: Boolean) = putBoolean("isMobileTilesEnabled", enabled)

    @JvmStatic
    fun setGlobalSearchBaseUrl(url: String?) = putString("globalSearchBaseUrl", url)

    @JvmStatic
    fun setGlobalSearchEnabled(enabled: Boolean) = putBoolean("isGlobalSearchEnabled", enabled)

    /** Whether the org's global search provider is Coveo (the sfcore search then opens the Coveo search at [getGlobalSearchBaseUrl]). */
    @JvmStatic
    fun isGlobalSearchEnabled(): Boolean = settings().getBoolean("isGlobalSearchEnabled", false)

    @JvmStatic
    fun getGlobalSearchBaseUrl(): String = getString("globalSearchBaseUrl")

    @JvmStatic
    fun setQuestionAnswerEnabled(enabled: Boolean) = putBoolean("isQuestionAnswerEnabled", enabled)

    /** Questions and answers switched on for the org (the drawer's Questions entry). */
    @JvmStatic
    fun isQuestionAnswerEnabled(): Boolean = settings().getBoolean("isQuestionAnswerEnabled", false)

    @JvmStatic
    fun setNewEditorEnabled(enabled: Boolean) = putBoolean("newEditorEnabled", enabled)

    @JvmStatic
    fun setIsRefreshNeeded(refreshNeeded: Boolean) = putBoolean("isRefreshNeeded", refreshNeeded)

    /** The microservice base URL for this session, kept for a signed-in user. */
    @JvmStatic
    fun setMicroserviceUrl(url: String?) {
        session.UserSession.microServiceUrl = url
        if (isInternalBuild()) analytics.Analytics.putString("simpplrMicroServiceUrl", url)
    }

    @JvmStatic
    fun setZeusMicroServiceUrl(url: String?) {
        session.UserSession.zeusMicroServiceUrl = url
        if (isInternalBuild()) analytics.Analytics.putString("zeusMicroServiceUrl", url)
    }

    /** Whether the app was running when a push arrived (the value the detail screens get as "appRuningStatus"). */
    @JvmStatic
    fun getAppRunningStatus(): Int = UserPrefs.getAppRunningStatus()

    @JvmStatic
    fun isPinEnabled(): Boolean = UserPrefs.isPinEnabled()

    @JvmStatic
    fun isSegmentationEnabled(): Boolean = UserPrefs.isSegmentEnabled()

    /** A segment must be chosen while segmentation is in progress. */
    @JvmStatic
    fun isSegmentSelectionRequired(): Boolean = settings().getBoolean("issegmentationInProgress", false)

    /** The unread count shown on the notification badge. */
    @JvmStatic
    fun getNotificationCount(): Int = UserPrefs.getNotificationCount()

    /** The notification accent: the brand colour. */
    @JvmStatic
    fun getNotificationColor(): Int = UserPrefs.getBrandColorValue()

    /** The app's brand colour, for toolbars and progress bars. */
    @JvmStatic
    fun getAppColor(): Int = UserPrefs.getBrandColorValue()

    /** True for a non-null, non-blank string other than "null". */
    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    @JvmStatic
    fun getBrandColor(): Int = UserPrefs.getBrandColorValue()

    /** The brand colour as "#RRGGBB", for Color.parseColor. */
    @JvmStatic
    fun getBrandColorHex(): String = String.format("#%06X", 0xFFFFFF and getBrandColor())

    @JvmStatic
    fun getCurrentPeopleId(): String = getCurrentUserPeopleId()

    // The org and user settings that MiscUiUtils.saveOrgResult and saveOAuthConfig store.
    @JvmStatic fun isPersistEnabled(): Boolean = app.events2.AppSettings.isPersistEnabled()
    @JvmStatic fun setOrgInfoPending(pending: Boolean) = putBoolean("isOrgInfoPending", pending)
    @JvmStatic fun setOrgOauthUrl(url: String?) = putString("orgSfOauthUrl", url)
    @JvmStatic fun setClientId(clientId: String?) = UserPrefs.setClientId(clientId)
    @JvmStatic fun setOrgId(orgId: String?) = putString("orgId", orgId)
    @JvmStatic fun setOrgName(orgName: String?) = UserPrefs.setOrgName(orgName)
    /** Writes the org details set before it to storage at once. */
    @JvmStatic fun saveOrgDetails() { settings().edit().commit() }
    @JvmStatic fun setRestServicesBaseUrl(url: String?) = putString("restServicesBaseUrl", url)
    @JvmStatic fun setBaseUrl(url: String?) = UserPrefs.setBaseUrl(url)
    @JvmStatic fun setMaintenanceModeEnabled(enabled: Boolean) = UserPrefs.setMaintenanceModeEnabled(enabled)
    @JvmStatic fun setSfUserId(sfUserId: String?) = putString("sfUserId", sfUserId)
    @JvmStatic fun setMobileTilesEnabled(enabled: Boolean) = setMobileTiles(enabled)
    @JvmStatic fun setRecognitionEnabled(enabled: Boolean) = UserPrefs.setRecognitionEnabled(enabled)
    @JvmStatic fun setCoveoEnabled(enabled: Boolean) = putBoolean("isCoveoEnabled", enabled)
    /** Whether the zeus org's search provider is Coveo (its search then opens the Coveo search at [getGlobalSearchBaseUrl]). */
    @JvmStatic fun isCoveoEnabled(): Boolean = settings().getBoolean("isCoveoEnabled", false)
    @JvmStatic fun setUserTimeZone(timeZone: String?) = putString("userTimeZone", timeZone)
    @JvmStatic fun setMediumPhotoUrl(url: String?) = putString("mediumPhotoUrl", url)
    @JvmStatic fun setAppManager(appManager: Boolean) = UserPrefs.setAppManager(appManager)
    @JvmStatic fun setSysAdmin(sysAdmin: Boolean) = putBoolean("isSysAdmin", sysAdmin)
    @JvmStatic fun setUnlistedManager(unlistedManager: Boolean) = putBoolean("isUnlistedManager", unlistedManager)
    @JvmStatic fun setPackageVersion(packageVersion: String?) = UserPrefs.setPackageVersion(packageVersion)
    @JvmStatic fun setFeedEnabled(enabled: Boolean) = UserPrefs.setFeedOn(enabled)
    @JvmStatic fun setSegmentationInProgress(inProgress: Boolean) = UserPrefs.setSegmentationInProgress(inProgress)
    @JvmStatic fun setSegmentsEnabled(enabled: Boolean) = UserPrefs.setSegmentEnabled(enabled)
    @JvmStatic fun setSegmentId(segmentId: String?) = UserPrefs.setSegmentId(segmentId)
    @JvmStatic fun setHasConnectedLinkedInAccount(connected: Boolean) = UserPrefs.setHasConnectedLinkedinAccount(connected)
    @JvmStatic fun setHasConnectedTwitterAccount(connected: Boolean) = UserPrefs.setHasConnectedTwitterAccount(connected)
    @JvmStatic fun setSocialCampaignsFacebookAppId(appId: String?) = UserPrefs.setFacebookAppId(appId)
    /** The org's brand colours, stored for the screens that draw with them. */
    fun applyPrimaryColor(color: String?) = UserPrefs.setPrimaryColor(color)
    fun applyPrimaryDarkModeColor(color: String?) = putString("primaryDarkModeColor", color)
}
