/*
 * Stores the app's settings and feature flags as keys in one private preferences file of the
 * current application context. SettingsFile forwards every SharedPreferences call to that file,
 * and each named preferences field holds that same wrapper, so a key written through one field
 * reads back through any other. Getters wrap single keys, and most of them read booleans that are
 * false when absent. A few values come from UserPrefs, StorageStatus or the survey repository
 * instead. FeatureFlagListener writes flag keys here as evaluations arrive, and reset empties the
 * whole file.
 */
package app.events2

import android.content.Context
import android.content.SharedPreferences
import app.prefs.UserPrefs
import appcontext.AppContextHolder
import storage.StorageStatus

/**
 * The app's settings in the "NextPageTokenPopular" preferences file. Every preferences field reads
 * and writes that one file through the current application context, so values written under one
 * name are read back under any other.
 */
object AppSettings {

    /**
     * Name of the backing file. A different name would open a separate, empty file and leave every
     * stored value behind under this one.
     */
    private const val FILE = "NextPageTokenPopular"

    /** Forwards every call to the settings file of the current application. */
    private class SettingsFile : SharedPreferences {
        /**
         * Looked up from AppContextHolder.instance on each call, so every forwarded method needs
         * that instance to exist when it runs. Android hands back the same instance for the same
         * name, so these lookups share one in-memory state.
         */
        private fun file(): SharedPreferences = AppContextHolder.instance.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        override fun getAll(): MutableMap<String, *> = file().all
        override fun getString(key: String?, defValue: String?): String? = file().getString(key, defValue)
        override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? = file().getStringSet(key, defValues)
        override fun getInt(key: String?, defValue: Int): Int = file().getInt(key, defValue)
        override fun getLong(key: String?, defValue: Long): Long = file().getLong(key, defValue)
        override fun getFloat(key: String?, defValue: Float): Float = file().getFloat(key, defValue)
        override fun getBoolean(key: String?, defValue: Boolean): Boolean = file().getBoolean(key, defValue)
        override fun contains(key: String?): Boolean = file().contains(key)
        /**
         * Editors come from the real file, so their apply or commit lands there and fires
         * listeners registered through this wrapper.
         */
        override fun edit(): SharedPreferences.Editor = file().edit()
        override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
            file().registerOnSharedPreferenceChangeListener(listener)
        override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
            file().unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * This is the one wrapper. The eight fields below are the same object, so a flag put through
     * featurePrefs is read by prefs.
     */
    @JvmField val mainPrefs: SharedPreferences = SettingsFile()
    @JvmField val prefs: SharedPreferences = mainPrefs
    @JvmField val preferences: SharedPreferences = mainPrefs
    @JvmField val sharedPrefs: SharedPreferences = mainPrefs
    @JvmField val atkPrefs: SharedPreferences = mainPrefs
    @JvmField val accountPrefs: SharedPreferences = mainPrefs
    @JvmField val userPrefs: SharedPreferences = mainPrefs
    @JvmField val featurePrefs: SharedPreferences = mainPrefs
    @JvmField val integrationPrefs: SharedPreferences = mainPrefs

    /** File details kept while a file detail screen is open. */
    @JvmField var fileDetailsCache: Any? = null

    /**
     * Returns the field itself, for Java callers that use a getter.
     */
    @JvmStatic fun getMainPrefs(): SharedPreferences = mainPrefs

    /**
     * An absent key gives the default, which is false unless one is passed. A key stored with
     * another type makes getBoolean throw ClassCastException.
     */
    private fun flag(key: String, default: Boolean = false) = mainPrefs.getBoolean(key, default)
    /**
     * apply updates memory at once and writes to disk later, so a flag read right after this call
     * already sees the new value.
     */
    private fun setFlag(key: String, value: Boolean) = mainPrefs.edit().putBoolean(key, value).apply()

    @JvmStatic fun isUserLoggedIn(): Boolean = flag("setUserLoggedIn")
    @JvmStatic fun isInitSuccess(): Boolean = flag("init_success")
    @JvmStatic fun isSecureStorageReady(): Boolean = StorageStatus.isAvailable()
    // Session values are written through to storage only for a signed-in user.
    @JvmStatic fun isPersistEnabled(): Boolean = isUserLoggedIn()
    /**
     * Follows login state only; no branding key is read.
     */
    @JvmStatic fun hasCustomBranding(): Boolean = isUserLoggedIn()

    /**
     * 0 when the key was never stored.
     */
    @JvmStatic fun getCurrentUserTimeZone(): Long = mainPrefs.getLong("CurrentUserTimeZone", 0L)
    /**
     * The elvis only turns a nullable result into "", which is also the default for an absent key.
     */
    @JvmStatic fun getUserTimezoneIso(): String = mainPrefs.getString("getUserTimezoneIso", "") ?: ""
    /**
     * This and the next two come from UserPrefs, not from this file.
     */
    @JvmStatic fun getBaseUrl(): String = UserPrefs.getBaseUrl()
    @JvmStatic fun getBrandColor(): Int = UserPrefs.getBrandColorInt()
    @JvmStatic fun getBannerTextColor(context: Context): Int? = UserPrefs.getAlertTextColorInt(context)

    /**
     * Doubled single quotes collapse to one: a stored "Team''s Hub" reads back as "Team's Hub". A
     * missing key gives "".
     */
    @JvmStatic fun getAppName(): String = (mainPrefs.getString("appName", "") ?: "").replace("''", "'")
    /**
     * A null name removes the key, so getAppName then returns "".
     */
    @JvmStatic fun setAppName(appName: String?) = mainPrefs.edit().putString("appName", appName).apply()

    /**
     * Counts read 0 until something stores them.
     */
    @JvmStatic fun getAlertCount(): Int = mainPrefs.getInt("alertCount", 0)
    @JvmStatic fun getChatCount(): Int = mainPrefs.getInt("chatCount", 0)
    @JvmStatic fun getPendingItemCount(): Int = mainPrefs.getInt("pendingItemCount", 0)
    // The count of active surveys that the survey banner keeps (SurveyAlertUtils.fetchActiveSurveyList).
    @JvmStatic fun getSurveyCount(): Int = com.oblalin.aurora.survey.util.SharedPrefRepoImpl().getIntSharedPref(
        com.oblalin.aurora.survey.util.Constants.SURVEY, com.oblalin.aurora.survey.util.Constants.NUMBER_OF_ACTIVE_SURVEY)

    // Region: "EU" orgs are served from the EU hosts.
    @JvmStatic fun isEuRegion(): Boolean = flag("isEURegion")
    /**
     * The region text and the EU flag go in one editor, so they are applied together and readers
     * never see one changed without the other.
     */
    @JvmStatic fun configureRegion(region: String?, isEu: Boolean) =
        mainPrefs.edit().putString("region", region).putBoolean("isEURegion", isEu).apply()
    /**
     * Same write as configureRegion.
     */
    @JvmStatic fun updatePeopleRegion(region: String?, isEu: Boolean) = configureRegion(region, isEu)
    @JvmStatic fun isApex(): Boolean = flag("isApex")

    /**
     * After removal, reads of releaseVersion get their caller's default.
     */
    @JvmStatic fun clearReleaseVersion() = mainPrefs.edit().remove("releaseVersion").apply()

    /** Signs the settings out: every stored value and the cached file details are dropped. */
    @JvmStatic fun reset() {
        // The cache is dropped first. The clear then empties every key of the shared file, so all
        // preference fields read defaults afterwards: isShareEnabled turns true and isUserLoggedIn
        // turns false.
        fileDetailsCache = null
        mainPrefs.edit().clear().apply()
    }

    // Database key and the ids it was made from.
    @JvmStatic fun getAtkKey(): String? = mainPrefs.getString("atkKey", null)
    /**
     * These three keys are plain strings with no check of format or pairing. getAtkKey returns
     * null until setAtkKey stores one.
     */
    @JvmStatic fun setAtkKey(key: String?) = mainPrefs.edit().putString("atkKey", key).apply()
    @JvmStatic fun setStoredPeopleId(peopleId: String?) = mainPrefs.edit().putString("storedPeopleId", peopleId).apply()
    @JvmStatic fun setStoredOrgId(orgId: String?) = mainPrefs.edit().putString("storedOrgId", orgId).apply()

    /** A connector the admin removed, e.g. "box" or "googledrive". */
    @JvmStatic fun isConnectorRemoved(connector: String): Boolean =
        mainPrefs.getStringSet("removedConnectors", emptySet())?.contains(connector) == true

    /**
     * Several keys differ from their method names (isContentModerationEnabled reads
     * showContentModeration), so search by key string when tracing a writer. FeatureFlagListener
     * writes is_profile_v2_enabled, isContentNotificationParityEnable and
     * isEnterpriseSearchMFEEnabled.
     */
    @JvmStatic fun isMigrationEnabled(): Boolean = flag("isMigrationEnabled")
    @JvmStatic fun isOnboardingEnabled(): Boolean = flag("isOnboardingEnabled")
    @JvmStatic fun isContentNotificationParityEnabled(): Boolean = flag("isContentNotificationParityEnable")
    @JvmStatic fun isContentModerationEnabled(): Boolean = flag("showContentModeration")
    @JvmStatic fun isChatEnabled(): Boolean = flag("chatEnabled")
    @JvmStatic fun isNewTipTapEnabled(): Boolean = flag("isNewTipTapEnabled")
    @JvmStatic fun isEnterpriseSearchMfeEnabled(): Boolean = flag("isEnterpriseSearchMFEEnabled")
    @JvmStatic fun isCategoryEnabled(): Boolean = flag("is_people_category_enabled")
    @JvmStatic fun isProfileV2Enabled(): Boolean = flag("is_profile_v2_enabled")
    @JvmStatic fun isRecognitionEnabled(): Boolean = UserPrefs.isRecognitionEnabled()
    /**
     * The one flag here that defaults to true when absent.
     */
    @JvmStatic fun isShareEnabled(): Boolean = flag("isShareEnabled", true)
    /**
     * True only when both keys are true; if either is missing, it reads false.
     */
    @JvmStatic fun isPeopleHiddenForNonEmployee(): Boolean = flag("TSA_hide_people") && flag("IsUserNonEmployeeType")

    @JvmStatic fun isSaEnabled(): Boolean = flag("isSaEnabled")
    @JvmStatic fun setSaEnabled(enabled: Boolean) = setFlag("isSaEnabled", enabled)
    /**
     * Reads the same isSaEnabled key; there is no separate surveys key.
     */
    @JvmStatic fun isSurveysAvailable(): Boolean = isSaEnabled()

    @JvmStatic fun isRecognitionHubEnabled(): Boolean = flag("isRecognitionHubFeatureEnabled")
    /**
     * The property's default JVM getter would be isRecognitionHubEnabled(), which clashes with the
     * function above. JvmName renames it to recognitionHubEnabled().
     */
    @get:JvmName("recognitionHubEnabled")
    val isRecognitionHubEnabled: Boolean get() = isRecognitionHubEnabled()
    /**
     * Also written by FeatureFlagListener for mode 14.
     */
    @JvmStatic fun setIsRecognitionHubFeatureEnabled(enabled: Boolean) = setFlag("isRecognitionHubFeatureEnabled", enabled)

    @JvmStatic fun isRecognitionUserReady(): Boolean = flag("isRecognitionUserReady")
    /**
     * Renamed to avoid the same JVM clash as recognitionHubEnabled.
     */
    @get:JvmName("recognitionUserReady")
    val isRecognitionUserReady: Boolean get() = isRecognitionUserReady()
    @JvmStatic fun setRecognitionUserReady(ready: Boolean) = setFlag("isRecognitionUserReady", ready)
    @JvmStatic fun setRecognitionUserReadyAvailable(available: Boolean) = setFlag("isRecognitionUserReadyAvailable", available)
    @JvmStatic fun setRecognitionMasterEnabled(enabled: Boolean) = setFlag("isRecognitionMasterEnabled", enabled)

    /**
     * Read anew on each access, from the key that setRecognitionRewardFlowEnabledFromAdmin writes.
     */
    @JvmStatic val isRewardFlowEnabledFromAdmin: Boolean get() = flag("isRewardFlowEnabledFromAdmin")
    @JvmStatic fun setRecognitionRewardFlowEnabledFromAdmin(enabled: Boolean) = setFlag("isRewardFlowEnabledFromAdmin", enabled)
    /**
     * The key ends in "Enable", not "Enabled". FeatureFlagListener mode 19 writes it through here.
     */
    @JvmStatic fun setIsRecognitionRewardRedemptionFlowEnabled(enabled: Boolean) = setFlag("isRecognitionRewardRedemptionFlowEnable", enabled)
    /**
     * FeatureFlagListener mode 7 writes this one.
     */
    @JvmStatic fun setRecognitionV2Apitouse(enabled: Boolean) = setFlag("isRecognitionV2Apitouse", enabled)
    @JvmStatic fun setRewardEnabled(enabled: Boolean) = setFlag("isRewardEnabled", enabled)
    @JvmStatic fun setRedemptionEnabled(enabled: Boolean) = setFlag("isRedemptionEnabled", enabled)

    @JvmStatic fun setSmsNotificationsEnabled(enabled: Boolean) = setFlag("isSmsNotificationsEnabled", enabled)
    @JvmStatic fun setAutomatedTranslationEnabled(enabled: Boolean) = setFlag("automatedTranslationEnabled", enabled)
    @JvmStatic fun setNewsletterEnabled(enabled: Boolean) = setFlag("isNewsletterEnabled", enabled)
    @JvmStatic fun setNewsletterV2Enabled(enabled: Boolean) = setFlag("isNewsletterV2Enabled", enabled)
    @JvmStatic fun setSlackFeatureFlagOn(enabled: Boolean) = setFlag("isSlackFeatureFlagOn", enabled)
    @JvmStatic fun setSlackPhase2Enabled(enabled: Boolean) = setFlag("isSlackPhase2Enabled", enabled)
    @JvmStatic fun setListenerSuiteEnabled(enabled: Boolean) = setFlag("isListenerSuiteEnabled", enabled)
    @JvmStatic fun setMicrosoftTeamsEnabled(enabled: Boolean) = setFlag("isMicrosoftTeamsEnabled", enabled)
    /**
     * FeatureFlagListener mode 3 writes here. Modes 16, 17 and 9 use setZeusNewHireOnboarding,
     * setIsGleanSearchEnabledHarness and setIsSharepointConnectedManadatoryEnabled below.
     */
    @JvmStatic fun setVirtualAssistantEnabled(enabled: Boolean) = setFlag("isVirtualAssistantEnabled", enabled)
    @JvmStatic fun setZeusNewHireOnboarding(enabled: Boolean) = setFlag("isZeusNewHireOnboarding", enabled)
    @JvmStatic fun setEnterpriseSearchEnabled(enabled: Boolean) = setFlag("isEnterpriseSearchEnabled", enabled)
    @JvmStatic fun setGleanSearchEnabled(enabled: Boolean) = setFlag("isGleanSearchEnabled", enabled)
    @JvmStatic fun setGleanSearchEnabledAdmin(enabled: Boolean) = setFlag("isGleanSearchEnabledAdmin", enabled)
    @JvmStatic fun setIsGleanSearchEnabledHarness(enabled: Boolean) = setFlag("isGleanSearchEnabledHarness", enabled)
    @JvmStatic fun setIsSharepointConnectedManadatoryEnabled(enabled: Boolean) = setFlag("isSharepointConnectedManadatoryEnabled", enabled)

    // All three names record the user's ServiceNow connection.
    @JvmStatic fun setServicenowConnected(connected: Boolean) = setFlag("hasConnectedServicenowAccount", connected)
    /**
     * Both aliases write the hasConnectedServicenowAccount key through setServicenowConnected.
     */
    @JvmStatic fun setServiceNowConnected(connected: Boolean) = setServicenowConnected(connected)
    @JvmStatic fun setServiceNowAccountConnected(connected: Boolean) = setServicenowConnected(connected)
}
