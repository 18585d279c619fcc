/*
 * Turns a server configuration reply into stored settings and bus events that the rest of the app
 * reads. The constructor's type picks the parser: 0 sends the body through applyConfig as a
 * ConfigResponse, and any other value reads it as an ApiResponse inside onResponse. Each path
 * first requires a successful HTTP reply with no error body and a status other than error in any
 * letter case. It then writes flags into shared preferences, AppConfig, AppSettings,
 * AppPreferences and UserSession, and posts events after the matching values are written. The
 * owner repository receives the feed change flag and logo updates, while a failed call is only
 * printed and leaves earlier settings in place.
 */
package app.config

import android.content.Context
import analytics.Analytics
import app.api.ApiResponse
import app.model.ApiResult
import app.api.PeopleCustomField
import config.AppConfig
import com.oblalin.aurora.profile.util.MiscUiUtils
import appcontext.AppContextHolder
import app.prefs.AppPreferences
import app.eventbus.EventBusRegistry
import app.eventbus.LaunchpadEventBus
import app.eventbus.PrimaryEventBus
import app.events.ConfigReadyEvent
import app.events.DialogEvent
import app.events.EventFlagsEvent
import app.events.FeedbackEnabledEvent
import app.events.LaunchpadEnabledEvent
import app.events.SettingsChangedEvent
import app.events2.AppSettings
import app.featureflags.FeatureFlagInitializer
import com.oblalin.aurora.commons.utils.CommonUtils
import logging.Logger
import app.logging.bridge.PrimaryStatsProvider
import io.reactivex.subjects.PublishSubject
import app.model.ConfigResponse
import app.model.ConfigResult
import app.prefs.AppPreferences as AppPrefs
import app.prefs.DrawableFactory
import account.AccountSession
import session.UserSession
import bus.EventBus
import app.settings.EventBusHolder
import app.settings2.AppUtils as SettingsAppUtils
import app.task.TaskRunner
import app.config.tasks.DatabaseTaskRunner
import com.oblalin.aurora.commons.database.core.tables.CustomFilterTable
import com.oblalin.aurora.commons.model.EnterpriseSearch
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.DarkModeUtils
import com.oblalin.aurora.sfcore.utils.AppUtils as SfAppUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.launch
import com.oblalin.aurora.recognition_hub.util.collectRecognitionConfig

/**
 * The owner receives the feed change flag and logo refreshes, and context is used only for the
 * locale change in the non-zero branch, since applyConfig works through the global application
 * context instead. The type is read on every callback, so one instance always uses the same
 * parser.
 */
class ConfigResponseCallback(val owner: ConfigRepository, val context: Context, val type: Int): Callback<Any> {

    /**
     * Copies one ConfigResponse into local state in a fixed order. A null response, a failed or
     * error-bodied HTTP reply, or a status of error leaves every stored value untouched. Several
     * steps read the stored value before overwriting it, so those reads must stay ahead of the
     * writes that follow them, and a SettingsChangedEvent is posted only when such a comparison
     * finds a difference.
     */
    private fun applyConfig(response: Response<Any>?) {
        if (response != null && response.raw().isSuccessful && response.errorBody() == null) {
            // The unchecked cast expects the call to have been made for a ConfigResponse; any
            // other body type throws ClassCastException here, and nothing in this method catches
            // it.
            val apiResponse = response.body() as ConfigResponse
            if (!apiResponse.getStatus()
                    .equals("error", ignoreCase = true)
            ) {
                // The poll time stamp is stored only when it is non-empty, so a missing or empty
                // stamp keeps the previous pollTimeStamp_AppConfig value.
                if (apiResponse.result.requestTimeStamp?.isNotEmpty() == true) {
                    AppConfig.getInstance()
                    // The stamp goes into the NextPageTokenPopular preference file, which many of
                    // the settings below also use.
                    AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit().putString("pollTimeStamp_AppConfig", apiResponse.result.requestTimeStamp).apply()
                }

                val listOfItems: ConfigResult = apiResponse.result.listOfItems
                AppConfig.getInstance().setPrimaryColor(listOfItems.primaryColor)
                // A missing newsletter URL is kept in the session as an empty string, while
                // analytics receives the raw value, which may be null; the same pair of writes
                // runs again at the end of this method.
                val newsletterBaseUrl = listOfItems.newsletterApiUrl ?: ""
                UserSession.newsletterBaseUrl = newsletterBaseUrl
                // Analytics receives the newsletter URL only for a logged-in user, whereas the
                // session copy is always updated.
                if (AppSettings.isUserLoggedIn()){
                    Analytics.putString("newsletterBaseUrl", listOfItems.newsletterApiUrl)
                }

                // The CDN path and the region are applied only when isValidValue accepts them, so
                // an invalid value keeps the earlier setting.
                if (SettingsAppUtils.isValidValue(listOfItems.cdnPath)) {
                    SettingsAppUtils.setCdnPath(listOfItems.cdnPath)
                }

                AppSettings.mainPrefs.edit().putBoolean("isFilterSupported", listOfItems.tileFilterEnabled).apply()
                if (SettingsAppUtils.isValidValue(listOfItems.region)) {
                    // The second argument is true only for the exact, case-sensitive string EU, so
                    // eu or Eu give false.
                    AppSettings.updatePeopleRegion(listOfItems.region, listOfItems.region.equals("EU"))
                }


                // This block runs only when addOns is non-null, so with a null list the stored
                // isOnboardingEnable flag keeps whatever an earlier response wrote.
                if (listOfItems.addOns != null) {
                    // Onboarding needs all four conditions: the contentonboarding add-on, a hire
                    // date, existing onboarding content and the enabled flag; failing any one of
                    // them stores false.
                    if (listOfItems.addOns.contains("contentonboarding") && listOfItems.hireDate != null && listOfItems.onboardingContentExist && listOfItems.onboardingEnabled) {
                        AppConfig.getInstance()
                        val hireDate = listOfItems.hireDate
                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", CommonUtils.getLocale(AppContextHolder.appContext))
                        // Onboarding stays enabled for up to 30 days after the hire date
                        val isHireDateWithin30Days: Boolean = try {
                            // The hire date must match yyyy-MM-dd; a parse failure is printed,
                            // logged and treated as outside the window, which stores false.
                            val date = format.parse(hireDate)
                            // The age in days is the millisecond gap divided by 86400000 in
                            // integer arithmetic, so it truncates: a gap of 30 days and 23 hours
                            // gives 30 and stays enabled, while 31 days gives 31 and disables it.
                            // A hire date in the future makes the gap negative, which also passes
                            // the check.
                            val hireDay = Date(date.time)
                            (SfAppUtils.getCurrentDate().time - hireDay.time) / 86400000L <= 30L
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.logException(e)
                            false
                        }
                        DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isOnboardingEnable", isHireDateWithin30Days)
                    } else {
                        DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isOnboardingEnable", false)
                    }

                }
                // Add-on flags are rewritten only for a non-empty list, so an empty or null addOns
                // list leaves mobile tiles, content moderation, listener suite, recognition,
                // Slack, contentonboarding and newsletter flags as they were. Each flag is simply
                // whether its key appears in the list.
                if (listOfItems.addOns != null && listOfItems.addOns.size > 0) {
                    AppConfig.setMobileTiles(listOfItems.addOns.contains("mobile_tiles"))
                    val isContentModerationEnabled: Boolean =listOfItems.addOns.contains("content_moderation")
                    // This stored value is read back further down as one half of the
                    // showContentModeration gate.
                    DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isContentModerationEnabled", isContentModerationEnabled == true)
                    //Save the existence of addons
                    AppSettings.setSaEnabled(listOfItems.addOns.contains("listener_suite"))
                    val isRecognition: Boolean =listOfItems.addOns.contains("recognition")
                    AppConfig.setRecognition(isRecognition)
                    AppSettings.setSlackFeatureFlagOn(listOfItems.addOns.contains("slack_phase_2"))
                    AppSettings.mainPrefs.edit().putBoolean("contentonboarding", listOfItems.addOns.contains("contentonboarding")).apply()
                    AppSettings.setNewsletterEnabled(listOfItems.addOns.contains("newsletter_v2"))
                }

                // Global search is enabled only when the provider is Coveo in any letter case. The
                // base URL is stored only in that case, but the enabled flag is written every
                // time, so a missing or different provider turns search off while the old base URL
                // stays stored.
                var isValidCoveo = false
                if (AppUtils.isValidString(listOfItems.globalSearchProvider)) {
                    isValidCoveo = (listOfItems.globalSearchProvider.equals("Coveo", true))
                    if (isValidCoveo)
                        AppConfig.setGlobalSearchBaseUrl(listOfItems.globalSearchBaseUrl)
                }
                AppConfig.setGlobalSearchEnabled(isValidCoveo)

                var isGleanSearch = false
                // Both searchType and the literal pass through the same toLowerEnglish conversion,
                // so this is a substring test in one letter case: a searchType such as
                // GleanSearchV2 yields true. A missing or invalid searchType stores false.
                if (AppUtils.isValidString(listOfItems.searchType)) {
                    val gleanSearch: String = SettingsAppUtils.toLowerEnglish(listOfItems.searchType)
                    isGleanSearch = gleanSearch.contains(SettingsAppUtils.toLowerEnglish("gleanSearch"))
                }
                AppSettings.setGleanSearchEnabledAdmin(isGleanSearch)

                AppConfig.setQuestionAnswerEnabled(listOfItems.isQuestionAnswerEnabled)

                // Only one colour is compared per response. In dark mode with a valid dark colour,
                // the dark-mode colour is checked and stored; otherwise the light primary colour
                // is checked if present. A change in either posts a SettingsChangedEvent of type
                // 0.
                if (DarkModeUtils.isDarkMode && SettingsAppUtils.isValidValue(listOfItems.primaryDarkModeColor)) {
                    // The old dark colour must be read before the setter below replaces it, or the
                    // comparison would always find the two equal.
                    val oldDarkModeColor = AppConfig.getPrimaryDarkModeColor()
                    AppConfig.getInstance().setPrimaryDarkModeColor(listOfItems.primaryDarkModeColor)
                    if (!oldDarkModeColor.equals(listOfItems.primaryDarkModeColor, ignoreCase =  true)) {
                        val settingsChangedEvent = SettingsChangedEvent()
                        settingsChangedEvent.type = 0
                        EventBus.getInstance().post(settingsChangedEvent)
                    }
                } else if (listOfItems.primaryColor != null) {
                    val primaryColor: String = listOfItems.primaryColor
                    AppConfig.getInstance()
                    // The previous colour comes from UserSession when valid, else from the
                    // internal-build analytics value, else an empty string. This must run before
                    // the brand colour is saved further down, because that save overwrites
                    // UserSession.brandColor and would hide the change.
                    val oldPrimaryColor: String? = if (SfAppUtils.isValidString(UserSession.brandColor)) UserSession.brandColor
                        else if (AppConfig.isInternalBuild()) Analytics.getString("BrandColor_Internal") else ""
                    if (!primaryColor.equals(oldPrimaryColor, true)) {
                        val settingsChangedEvent = SettingsChangedEvent()
                        settingsChangedEvent.type = 0
                        EventBus.getInstance().post(settingsChangedEvent)
                    }
                }


                //save the brand color
                val brandColor: String? = listOfItems.primaryColor
                val oldBrandColor: String? = UserSession.brandColor
                // The brand colour is written when the cached one is invalid or differs by exact,
                // case-sensitive comparison; a null incoming colour is saved into the session but
                // never into analytics.
                if (!SfAppUtils.isValidString(oldBrandColor) || !oldBrandColor.equals(brandColor)) {
                    UserSession.brandColor = brandColor
                    if (brandColor != null && AppConfig.isInternalBuild()) {
                        Analytics.putString("BrandColor_Internal", brandColor)
                    }
                }

                // The gate reads the isContentModerationEnabled preference, which the add-on block
                // above has just rewritten whenever addOns was non-empty. So showContentModeration
                // is true only when that stored add-on flag and the response's own flag are both
                // true.
                val oldContentModeration: Boolean = AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("isContentModerationEnabled", false)
                val isContentModerationEnabled = oldContentModeration && listOfItems.isContentModerationEnabled
                AppConfig.getInstance()
                AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit().putBoolean("showContentModeration", isContentModerationEnabled).apply()

                // A change against AppConfig's current home carousel state stores the new value
                // and posts a SettingsChangedEvent of type 101; with no change the same value is
                // still written, but no event is posted.
                if (AppConfig.isHomeCarouselOn() != listOfItems.isHomeCarouselEnabled) {
                    val isHomeCarouselEnabled: Boolean = listOfItems.isHomeCarouselEnabled
                    AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit().putBoolean("getisHomeCarousalOn", isHomeCarouselEnabled).apply()

                    val settingsChangedEvent = SettingsChangedEvent()
                    settingsChangedEvent.type = 101
                    EventBus.getInstance().post(settingsChangedEvent)
                } else {
                    AppConfig.getInstance()
                    val isHomeCarouselEnabled: Boolean = listOfItems.isHomeCarouselEnabled
                    DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "getisHomeCarousalOn", isHomeCarouselEnabled)
                }

                // The site carousel is compared with its stored preference, which counts as true
                // when never written. So a first response with the site carousel off posts a type
                // 102 event, and one with it on does not.
                val oldSiteCarouselBool: Boolean = AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getBoolean("getisSiteCarousalOn", true)
                if (oldSiteCarouselBool != listOfItems.isSiteCarouselEnabled) {
                    AppConfig.getInstance()
                    val isSiteCarouselOn: Boolean = listOfItems.isSiteCarouselEnabled
                    AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit().putBoolean("getisSiteCarousalOn", isSiteCarouselOn).apply()
                    val settingsChangedEvent = SettingsChangedEvent()
                    settingsChangedEvent.type = 102
                    EventBus.getInstance().post(settingsChangedEvent)
                } else {
                    val isSiteCarouselOn: Boolean = listOfItems.isSiteCarouselEnabled
                    DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "getisSiteCarousalOn", isSiteCarouselOn)
                }

                val listenerSuiteAPIURL: String? = listOfItems.listenerSuiteAPIURL
                // The listener suite URL goes to the session unconditionally, so a null here
                // replaces any earlier value; only internal builds also copy it to analytics.
                UserSession.listenerSuiteApiUrl = listenerSuiteAPIURL
                if (AppConfig.isInternalBuild()) {
                    Analytics.putString("listenerSuiteAPIURL", listenerSuiteAPIURL)
                }

                // The microservice URL is replaced only by a valid string, so a missing value
                // keeps the previous one; the Zeus URL below follows the same rule.
                val microserviceUrl: String? = listOfItems.microserviceUrl
                if (SfAppUtils.isValidString(microserviceUrl)) {
                    AppConfig.setMicroserviceUrl(microserviceUrl)
                }

                val zeusMicroserviceUrl: String? = listOfItems.zeusMicroServiceUrl
                if (SfAppUtils.isValidString(zeusMicroserviceUrl)) {
                    AppConfig.setZeusMicroServiceUrl(zeusMicroserviceUrl)
                }

                val isOrgChartEnabled: Boolean = listOfItems.isOrgChartEnabled
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isOrgChartEnabled", isOrgChartEnabled)

                // The release version is written as received, so a null value is stored rather
                // than skipped.
                val newReleaseVersion: String? = listOfItems.releaseVersion
                AppContextHolder.appContext.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit().putString("releaseVersion", newReleaseVersion).apply()

                AppConfig.setExpertiseCreateControlledByManager(listOfItems.expertiseCreateControlledByManager)

                AppConfig.setExpertiseControlledByManager(listOfItems.expertiseControlledByManager)

                // These profile display toggles are copied one to one from the response into the
                // same preference file on every successful apply, with no comparison and no event.
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isOrgChartEnabled", listOfItems.isOrgChartEnabled)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isTitleDisplayOn", listOfItems.isTitleDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isEmployeeAdvocacyEnabled", listOfItems.isEmployeeAdvocacyEnabled)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isTimeZoneDisplayOn", listOfItems.isTimeZoneDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isStateDisplayOn", listOfItems.isStateDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isPhoneDisplayOn", listOfItems.isPhoneDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isMobileDisplayOn", listOfItems.isMobileDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isManagerDisplayOn", listOfItems.isManagerDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isLastNameDisplayOn", listOfItems.isLastNameDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isJoiningDateDisplayOn", listOfItems.isJoiningDateDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isFirstNameDisplayOn", listOfItems.isFirstNameDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isExtensionDisplayOn", listOfItems.isExtensionDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isDepartmentDisplayOn", listOfItems.isDepartmentDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isCountryDisplayOn", listOfItems.isCountryDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isCityDisplayOn", listOfItems.isCityDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isCategoryDisplayOn", listOfItems.isCategoryDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isBirthDateDisplayOn", listOfItems.isBirthDateDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isAboutMeDisplayOn", listOfItems.isAboutMeDisplayOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isStreetDisplayOn", listOfItems.isStreetDisplayOn)

                // The singular category name changes only when the new value is valid, and then
                // only when the cached one is invalid or differs by exact comparison.
                val peopleCategorySingular: String? = listOfItems.peopleCategorySingular
                if (SfAppUtils.isValidString(peopleCategorySingular)) {
                    val oldCategoryName: String? = UserSession.peopleCategorySingular

                    if (!SfAppUtils.isValidString(oldCategoryName) || !oldCategoryName.equals(peopleCategorySingular)) {
                        UserSession.peopleCategorySingular = peopleCategorySingular
                        if (AppConfig.isInternalBuild()) {
                            Analytics.putString("peopleCategoryNameSingular", peopleCategorySingular)
                        }
                    }
                }

                // Unlike the singular form, the plural name has no validity check on the new
                // value, so an invalid cached name or any difference, including a null incoming
                // value, overwrites the session value.
                val peopleCategoryPlural: String? = listOfItems.peopleCategoryPlural
                val oldCategoryName: String? = UserSession.peopleCategoryPlural

                if (!SfAppUtils.isValidString(oldCategoryName) || !oldCategoryName.equals(peopleCategoryPlural)) {
                    UserSession.peopleCategoryPlural = peopleCategoryPlural
                    if (AppConfig.isInternalBuild()) {
                        Analytics.putString("peopleCategoryNamePlural", peopleCategoryPlural)
                    }
                }

                // Feed mode, placeholder and editor flags are copied without any validity check.
                AppConfig.setFeedMode(listOfItems.feedMode)

                AppConfig.setFeedPlaceholder(listOfItems.feedPlaceholder)

                AppConfig.setNewEditorEnabled(listOfItems.newEditorEnabled)

                // File upload, timezone ISO and timezone name are each saved only when the
                // response holds a valid string for them.
                val allowFileUpload: String? = listOfItems.allowFileUpload
                if (SfAppUtils.isValidString(allowFileUpload)) {
                    AppPreferences.getInstance()
                    AppPreferences.saveAllowFileUpload(allowFileUpload)
                }
                if (SfAppUtils.isValidString(listOfItems.getUserTimezoneIso())) {
                    AppConfig.setUserTimezoneIso(listOfItems.getUserTimezoneIso())
                }
                if (SfAppUtils.isValidString(listOfItems.getUserTimeZoneName())) {
                    AppConfig.setUserTimeZoneName(listOfItems.getUserTimeZoneName())
                }
                AppConfig.setSegmentAttributeValue(listOfItems.segmentAttributeValue)
                AppConfig.setSegmentColumnName(listOfItems.segmentColumnName)

                AppSettings.setServicenowConnected(listOfItems.isConnectedServiceNowAccount)

                SettingsAppUtils.setCustomServiceNowName(listOfItems.customServiceNowName)
                SettingsAppUtils.setBrandingAnchorPrimaryColor(listOfItems.brandingAnchorPrimaryColor)
                SettingsAppUtils.setBrandingAnchorDarkModeColor(listOfItems.brandingAnchorDarkModeColor)
                AppConfig.setHeaderBackgroundColor(listOfItems.headerBackgroundColor)
                AppConfig.setHeaderPreset(listOfItems.headerPreset)
                AppConfig.setAlertTextColor(listOfItems.alertTextColor)
                AppConfig.setAlertBackgroundColor(listOfItems.alertBackgroundColor)
                AppConfig.setMobileAppAdditionalSecurityEnabled(listOfItems.isMobileAppAdditionalSecurityEnabled)

                /* Aisera Server Settings*/
                val isAiseraIntegrationEnabled = listOfItems.isAiseraIntegrationEnabled
                // Aisera settings live in the separate integration preferences: the enabled flag
                // is always written, while the mobile URL and menu name are written only when
                // present, so null values keep the earlier ones.
                val integrationPreferences = AppSettings.integrationPrefs
                integrationPreferences.edit().putBoolean("isAiseraIntegrationEnabled", isAiseraIntegrationEnabled).apply()

                if (listOfItems.getAiseraMobileURL() != null) {
                    integrationPreferences.edit().putString("aiseraMobileURL", listOfItems.getAiseraMobileURL()!!).apply()
                }

                if (listOfItems.getAiseraMenuName() != null) {
                    integrationPreferences.edit().putString("aiseraMenuName", listOfItems.getAiseraMenuName()!!).apply()
                }

                AppSettings.mainPrefs.edit().putBoolean("IsUserNonEmployeeType", listOfItems.isUserNonEmployeeType).apply()
                AppSettings.setSmsNotificationsEnabled(listOfItems.isSmsNotificationsEnabled)

                AppSettings.mainPrefs.edit().putBoolean("isSimpplrEmailEnabled", listOfItems.isSimpplrEmailEnabled).apply()

                AppSettings.mainPrefs.edit().putBoolean("isMobileNotificationsEnabled", listOfItems.isMobileNotificationsEnabled).apply()

                AppSettings.mainPrefs.edit().putBoolean("isTopStoriesEmailEnabled", listOfItems.isTopStoriesEmailEnabled).apply()

                // Onboarding Content Feature.
                AppSettings.mainPrefs.edit().putBoolean("isOnboardingEnabled", listOfItems.onboardingEnabled).apply()
                AppSettings.mainPrefs.edit().putBoolean("isOnboardingContentExist", listOfItems.onboardingContentExist).apply()

                AppSettings.setRewardEnabled(listOfItems.rewardEnabled)

                AppSettings.setRedemptionEnabled(listOfItems.redemptionEnabled)


                // A page size of zero falls back to a stored ListingCount of 16; any other value,
                // negative ones included, is stored unchanged.
                if (listOfItems.defaultPageSize == 0) {
                    AppConfig.getInstance()
                    DrawableFactory.saveInt(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "ListingCount", 16)
                } else {
                    AppConfig.getInstance()
                    DrawableFactory.saveInt(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "ListingCount", listOfItems.defaultPageSize)
                }

                AppConfig.getInstance()
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isAboutEditible", listOfItems.isAboutEditible)

                //save app name if different
                if(listOfItems.appName!=null && listOfItems.appName.isNotEmpty()) {
                    // The name is normalized before comparing, so the cache is compared against
                    // and holds the normalized form; a null or empty appName skips this block
                    // entirely.
                    val appName = listOfItems.appName
                    val normalizedAppName = SfAppUtils.normalizeAppName(appName)
                    val cachedAppName: String? = UserSession.appName
                    if (!SfAppUtils.isValidString(cachedAppName) || !cachedAppName.equals(
                            normalizedAppName
                        )
                    ) {
                        UserSession.appName = normalizedAppName
                        if (AppConfig.isInternalBuild()) {
                            Analytics.putString("appName", normalizedAppName)
                        }
                    }

                }

                // The feed change must be measured against AppConfig before setFeedOn overwrites
                // it. The result is kept on the owner and decides further down whether a dialog
                // event is posted.
                val shouldClearFeed = AppConfig.isFeedEnabled() != listOfItems.isFeedOn
                AppConfig.setFeedOn(listOfItems.isFeedOn)
                owner.feedChanged = shouldClearFeed

                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isFileOn", listOfItems.isFileOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isBlogOn", listOfItems.isBlogOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isEventOn", listOfItems.isEventOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isAlbumOn", listOfItems.isAlbumOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isPageOn", listOfItems.isPageOn)
                DrawableFactory.saveBoolean(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "isPageOn", listOfItems.isPageOn)

                // A valid Harness key is stored first and initializeClient is called only after
                // that; an invalid key leaves both the key and the client untouched.
                val harnessKey = listOfItems.getHarnessAPIKey()
                if (SettingsAppUtils.isValidValue(harnessKey)) {
                    SettingsAppUtils.setHarnessKey(harnessKey)

                    FeatureFlagInitializer.initializeClient()
                }

                SettingsAppUtils.setVirtualAssistantMfeDomain(listOfItems.virtualAssistantMfeDomain)
                SettingsAppUtils.setVirtualAssistantApplicationId(listOfItems.virtualAssistantApplicationId)

                SettingsAppUtils.setPeopleUuid(listOfItems.peopleUuid)
                SettingsAppUtils.setTenantUuid(listOfItems.tenantUuid)
                AppSettings.setRecognitionUserReady(listOfItems.recognitionUserReady)
                AppSettings.setRecognitionUserReadyAvailable(listOfItems.recognitionMasterEnabled)

                // A non-empty custom field list is filtered to entries with onOff set, so every
                // row built here has its on/off column at 1, and each boolean is passed as 1 or 0.
                // The rows are handed to CustomFilterLoader on a new thread, so that work does not
                // run on the callback thread.
                if (listOfItems.peopleCustomFieldList != null && listOfItems.peopleCustomFieldList.isNotEmpty()) {
                    val customFieldList = ArrayList<CustomFilterTable>()
                    val peopleCustomFieldList: List<PeopleCustomField> = listOfItems.peopleCustomFieldList
                    for (i in peopleCustomFieldList.indices) {
                        if (peopleCustomFieldList[i].onOff) {
                            customFieldList.add(
                                CustomFilterTable(
                                    peopleCustomFieldList[i].syncSource,
                                    peopleCustomFieldList[i].singular,
                                    peopleCustomFieldList[i].plural,
                                    if (peopleCustomFieldList[i].onOff) 1 else 0,
                                    peopleCustomFieldList[i].itemOrder,
                                    if (peopleCustomFieldList[i].isEditable) 1 else 0,
                                    peopleCustomFieldList[i].fieldName,
                                    if (peopleCustomFieldList[i].displayPeopleFilter) 1 else 0,
                                    peopleCustomFieldList[i].columnName
                                )
                            )
                        }
                    }

                    Thread(CustomFilterLoader(customFieldList, 0)).start()
                } else if (listOfItems.peopleCustomFieldList != null) {
                    Thread(TaskRunner(13)).start()
                }

                // Each of these nullable flags is applied only when present, so an absent field
                // keeps its previous value. The feedback and launchpad events are emitted after
                // their preference is set, so a subscriber that reads the preference sees the new
                // value.
                if (listOfItems.isFeedbackEnabled != null) {
                    val feedbackEnabledEvent = FeedbackEnabledEvent()
                    AppPreferences.getInstance().setFeedbackEnabled(listOfItems.isFeedbackEnabled)
                    PrimaryEventBus.getInstance().subject.onNext(feedbackEnabledEvent)
                }

                if (listOfItems.launchpadEnabled != null) {
                    val launchpadEnabledEvent = LaunchpadEnabledEvent()
                    AppPreferences.getInstance().setLaunchpadEnabled(listOfItems.launchpadEnabled)
                    LaunchpadEventBus.getInstance().subject.onNext(launchpadEnabledEvent)
                }

                if (listOfItems.nativeVideoEnabled != null) {
                    AppPreferences.getInstance().setNativeVideoEnabled(listOfItems.nativeVideoEnabled)
                }

                if (listOfItems.automatedTranslationEnabled != null) {
                    AppSettings.setAutomatedTranslationEnabled(listOfItems.automatedTranslationEnabled)
                }

                if (listOfItems.isEmailProductResearch != null) {
                    AppPreferences.getInstance().setEmailProductResearch(listOfItems.isEmailProductResearch)
                }

                // A null site mention flag is stored as false.
                AppSettings.mainPrefs.edit().putBoolean("sSiteMentionEnabled", listOfItems.siteMentionEnabled ?: false).apply()
                // The org's status, which the splash checks before going home.
                app.prefs.UserPrefs.setMaintenanceModeEnabled(listOfItems.isMaintenanceModeEnabled)
                app.prefs.UserPrefs.setSegmentationInProgress(listOfItems.isSegmentationInProgress)

                // Notify listeners of the updated event, feed and advocacy flags
                val eventFlagsEvent = EventFlagsEvent()
                // The event carries the event, feed and advocacy flags straight from the response
                // to subscribers of the EventBusRegistry subject.
                eventFlagsEvent.eventOn = listOfItems.isEventOn
                eventFlagsEvent.feedOn = listOfItems.isFeedOn
                eventFlagsEvent.employeeAdvocacyEnabled = listOfItems.isEmployeeAdvocacyEnabled
                EventBusRegistry.getInstance().subject.onNext(eventFlagsEvent)

                // A dialog event is sent only when the feed flag changed in this response: show is
                // true when the feed was turned off and false when it was turned on.
                if (owner.feedChanged) {
                    if (!listOfItems.isFeedOn) {
                        val dialogEvent = DialogEvent()
                        dialogEvent.show = true
                        dialogEvent.feedOn = listOfItems.isFeedOn
                        (PrimaryStatsProvider.getInstance().subject as PublishSubject<Any>)
                            .onNext(dialogEvent)
                    } else {
                        val dialogEvent = DialogEvent()
                        dialogEvent.show = false
                        dialogEvent.feedOn = listOfItems.isFeedOn
                        (PrimaryStatsProvider.getInstance().subject as PublishSubject<Any>)
                            .onNext(dialogEvent)
                    }
                }

                AppConfig.getInstance()
                // The same fixed AppVersionPolling value is written on every successful apply.
                DrawableFactory.saveInt(AppContextHolder.appContext, "NextPageTokenPopular", Context.MODE_PRIVATE, "AppVersionPolling", 530030)

                // The logo is refreshed through the owner only for a valid URL that differs,
                // ignoring case, from the one AppConfig currently holds.
                if (SfAppUtils.isValidString(listOfItems.logoUrl)) {
                    val logoUrl = listOfItems.logoUrl
                    if (!logoUrl.equals(AppConfig.getLogoUrl(), ignoreCase = true)) {
                        owner.updateLogo(listOfItems.logoUrl)
                    }
                }

                // Enterprise search settings are handed to saveEnterpriseSearch as received, null
                // values included.
                val enterpriseSearch: EnterpriseSearch? = listOfItems.enterpriseSearch
                val enterpriseSearchList: List<EnterpriseSearch>? = listOfItems.enterpriseSearchList
                MiscUiUtils.saveEnterpriseSearch(enterpriseSearch, enterpriseSearchList, AppConfig.getInstance())
                val latestNewsletterBaseUrl = listOfItems.newsletterApiUrl ?: ""
                UserSession.newsletterBaseUrl = latestNewsletterBaseUrl
                if (AppSettings.isUserLoggedIn()){
                    Analytics.putString("newsletterBaseUrl", listOfItems.newsletterApiUrl)
                }
            }
        }
    }

    /**
     * Both branches only print the stack trace; nothing is reset, so the configuration stored by
     * an earlier response stays in effect after a failed call.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (type) {
            0 -> {
                t.printStackTrace()
            }
            else -> {
                t.printStackTrace()
            }
        }
    }

    /**
     * Type 0 delegates to applyConfig; every other type reads the body as an ApiResponse and
     * applies the account and integration settings below.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (type) {
            0 -> {
                applyConfig(response)
            }
            else -> {
                if (response != null && response.raw().isSuccessful && response.errorBody() == null) {
                    // The cast here is to a nullable type, and a null body or a null result skips
                    // the update without changing anything.
                    val apiResponse = response.body() as ApiResponse?

                    if (apiResponse != null && !apiResponse.getStatus()
                            .equals("error", ignoreCase = true)
                    ) {
                        if (apiResponse.result != null) {
                            // The whole update sits in one try block: an exception is logged and
                            // stops the remaining steps, while settings already written before it
                            // stay written.
                            try {
                                // The refresh-needed flag is cleared first, so it stays cleared
                                // even if a later step throws.
                                AppConfig.setIsRefreshNeeded(false)
                                val result: ApiResult = apiResponse.result

                                val notificationCount: Int = apiResponse.result.notificationCount
                                AppConfig.setNotificationCount(notificationCount)

                                // Region handling matches applyConfig: applied only when valid,
                                // with the EU flag true only for the exact string EU.
                                if (SettingsAppUtils.isValidValue(apiResponse.result.region)) {
                                    AppSettings.updatePeopleRegion(apiResponse.result.region, apiResponse.result.region.equals("EU"))
                                }

                                // The locale is changed with the constructor's context, and only
                                // for a non-empty key.
                                if (!apiResponse.result.languageLocaleKey.isNullOrEmpty()
                                    && apiResponse.result.languageLocaleKey != "") {
                                    CommonUtils.setLocale(context, apiResponse.result.languageLocaleKey)
                                }

                                AppPreferences.getInstance().setHasConnectedBoxAccount(apiResponse.result.hasConnectedBoxAccount)

                                var isGleanSearch = false
                                if (AppUtils.isValidString(result.searchType)) {
                                    val gleanSearch: String = SettingsAppUtils.toLowerEnglish(result.searchType)
                                    isGleanSearch = gleanSearch.contains(SettingsAppUtils.toLowerEnglish("gleanSearch"))
                                }
                                // The Glean check mirrors applyConfig, so either response type can
                                // switch it, and a missing searchType turns it off.
                                AppSettings.setGleanSearchEnabledAdmin(isGleanSearch)

                                AppPreferences.getInstance().setHasConnectedDropboxAccount(apiResponse.result.hasConnectedDropboxAccount)
                                AppPreferences.getInstance().setHasConnectedGoogleDriveAccount(apiResponse.result.hasConnectedGoogleDriveAccount)
                                // A null Confluence field both disables Confluence and marks it
                                // not connected; any non-null value enables it and stores that
                                // value as the connection state.
                                if (apiResponse.result.hasConnectedConfluenceAccount != null) {
                                    AppPreferences.getInstance()
                                        .setHasConnectedConfluenceAccount(apiResponse.result.hasConnectedConfluenceAccount)
                                    AppPreferences.getInstance().setConfluenceEnabled(true)
                                } else {
                                    AppPreferences.getInstance().setConfluenceEnabled(false)
                                    AppPreferences.getInstance()
                                        .setHasConnectedConfluenceAccount(false)
                                }
                                AppPreferences.getInstance()
                                    .setHasConnectedSharePointAccount(apiResponse.result.hasConnectedSharePointAccount)
                                AppPreferences.getInstance()
                                    .setHasConnectedOneDriveAccount(apiResponse.result.hasConnectedOneDriveAccount)
                                AppPreferences.getInstance()
                                    .setCrmEnabled(apiResponse.result.isCRMEnabled)
                                AppPreferences.getInstance()
                                AppPreferences.saveAllowFileUpload(apiResponse.result.allowFileUpload)
                                AppConfig.setMobileAppAdditionalSecurityEnabled(apiResponse.result.isMobileAppAdditionalSecurityEnabled)
                                AppSettings.setRecognitionUserReady(apiResponse.result.isRecognitionUserReady)
                                AppSettings.setRecognitionUserReadyAvailable(apiResponse.result.recognitionMasterEnabled)
                                // The tenant's recognition settings, its reward flow among them (the zeus app config carries it).
                                kotlinx.coroutines.GlobalScope.launch { com.oblalin.aurora.recognition_hub.util.RecognitionConfigLoader().collectRecognitionConfig() }

                                // The ready event is posted while the recognition collection
                                // launched just above may still be running, since that coroutine
                                // is not awaited.
                                val configReadyEvent = ConfigReadyEvent()
                                configReadyEvent.ready = true
                                val eventBusHolder = EventBusHolder.getInstance()
                                // Delivery is wrapped in its own try, so an exception raised while
                                // emitting is logged here and the feedback, enterprise search and
                                // Harness steps below still run.
                                try {
                                    eventBusHolder.subject.onNext(configReadyEvent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Logger.logException(e)
                                }
                                // Unlike applyConfig, these two flags are set from the result
                                // without a null check, and the feedback event is emitted after
                                // the preference write.
                                AppPreferences.getInstance().setFeedbackEnabled(apiResponse.result.isFeedbackEnabled)
                                AppPreferences.getInstance().setEmailProductResearch(apiResponse.result.isEmailProductResearch)

                                val feedbackEnabledEvent = FeedbackEnabledEvent()
                                PrimaryEventBus.getInstance().subject.onNext(feedbackEnabledEvent)

                                val enterpriseSearch: EnterpriseSearch? = result.enterpriseSearch
                                val enterpriseSearchList: List<EnterpriseSearch>? = result.enterpriseSearchList
                                MiscUiUtils.saveEnterpriseSearch(enterpriseSearch, enterpriseSearchList, AppConfig.getInstance())

                                val harnessKey = apiResponse.result.getHarnessAPIKey()
                                if (SettingsAppUtils.isValidValue(harnessKey)) {

                                    // The environment value chooses where the key is kept.
                                    // Anything other than 1 stores it in AccountSession and, for a
                                    // logged-in user, through DatabaseTaskRunner; 1 stores it in
                                    // UserSession and, for a logged-in user, in AppPrefs. A
                                    // logged-out user gets only the session copy.
                                    if (AppContextHolder.appContext.environment != 1) {
                                        AccountSession.harnessKey = harnessKey
                                        if (AppSettings.isUserLoggedIn()) {
                                            DatabaseTaskRunner.getInstance()
                                            DatabaseTaskRunner.updateAppConfig("harnessKey", harnessKey)
                                        }
                                    } else {
                                        UserSession.harnessKey = harnessKey
                                        if (AppSettings.isUserLoggedIn()) {
                                            AppPrefs.getInstance()
                                            AppPrefs.putString(
                                                "harnessKey",
                                                harnessKey
                                            )
                                        }
                                    }

                                    // The feature flag client is initialised after the key has
                                    // been stored in whichever branch ran.
                                    FeatureFlagInitializer.initializeClient()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.logException(e)
                            }
                        }
                    }
                }
            }
        }
    }
}
