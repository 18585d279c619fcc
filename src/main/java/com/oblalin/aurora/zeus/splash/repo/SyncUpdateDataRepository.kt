/*
 * Fetches the user profile, org settings, splash assets and app-update info, and copies the
 * profile and org responses into the app's preference and session stores. Each fetch method wraps
 * a helper call in flow { emit(...) }, so no request runs until a caller collects it, and each
 * flow emits a single result. Applying is a separate step: the caller collects a response and
 * passes it to applyUserDetails or applyOrgInfo, and both do nothing for null. applyOrgInfo also
 * posts ThemeChangedEvent when a carousel setting flips, may start the feature-flag client and
 * flushes analytics, so the order of its steps matters.
 */
package com.oblalin.aurora.zeus.splash.repo

import app.network.BackendSetting
import app.settings.AppPreferences
import app.events2.AppSettings
import prefs.SharedPrefsHelper
import app.prefs.UserPrefs
import helpers.AppUtils
import com.oblalin.aurora.commons.utils.CommonUtils
import app.logging.ExternalHttpLoggingInterceptor
import app.featureflags.FeatureFlagInitializer
import app.login.LoginPresenter
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.repository.BaseRepository
import account.AccountSession
import session.MobileCategoryStore
import analytics.MixPanelTracker
import events.ThemeChangedEvent
import bus.EventBus
import appcontext.AppContextHolder
import requests.SendFcmTokenRequest
import orginfo.OrgInfoResponse
import profile.UserProfileResponse
import adapter.CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SyncUpdateDataRepository : BaseRepository() {

    /**
     * Cold flow: the profile request runs only when collected, with auto-logout enabled and the
     * first flag passed as true.
     */
    fun getUserDetails() = flow {
        emit(getUserDetailsFromServer(true, autoLogoutEnabled = true))
    }

    /**
     * Copies a profile response into user, app and account preferences. A null response is
     * ignored, so earlier values stay in place.
     */
    fun applyUserDetails(userDetails: UserProfileResponse?) {
        if (userDetails != null) {
            val userPrefs = UserPrefs.getSharedInstance()
            UserPrefs.setPeopleId(userDetails.uid)
            UserPrefs.setUserName(userDetails.userName)
            val profileLocale = userDetails.locale
            // A null or empty locale is skipped. Otherwise dashes become underscores before the
            // locale is applied, e.g. "en-US" becomes "en_US".
            if (profileLocale != null && profileLocale != "") {
                CommonUtils.setLocale(AppContextHolder.instance, profileLocale.replace("-", "_"))
            }
            if (com.oblalin.aurora.zeus.utils.AppUtils.hasValue(userDetails.timezoneIso)) {
                UserPrefs.setUserTimezoneIso(userDetails.timezoneIso)
            }
            if (com.oblalin.aurora.zeus.utils.AppUtils.hasValue(userDetails.timezoneName)) {
                UserPrefs.setUserTimezoneName(userDetails.timezoneName)
            }
            if (userDetails.timezoneOffset != null) {
                UserPrefs.setCurrentUserTimeZone(userDetails.timezoneOffset.toLong())
            }
            UserPrefs.setAppManager(userDetails.isAppManager)
            UserPrefs.setSmallPhotoUrl(userDetails.profileImageUrlOriginal)
            val preferenceUtils = AppPreferences.getPrefsInstance()
            preferenceUtils.setConnectedGoogleDriveAccount(userDetails.isHasConnectedGoogleDriveAccount)
            preferenceUtils.setConnectedBoxAccount(userDetails.isHasConnectedBoxAccount)
            preferenceUtils.setConnectedOneDriveAccount(userDetails.isHasConnectedOneDriveAccount)
            preferenceUtils.setHasConnectedDropboxAccount(userDetails.isHasConnectedDropboxAccount)
            val accountPrefs = AppSettings.accountPrefs
            // Each account flag is written with its own edit and apply, so each write is a
            // separate asynchronous commit of one key.
            accountPrefs.edit().putBoolean("connectedsharePointAccount", userDetails.isHasConnectedSharepointAccount).apply()
            AccountSession.feedSort = userDetails.feedSort
            AccountSession.feedFilter = userDetails.feedFilter
            LoginPresenter.getInstance().refresh()
            UserPrefs.setHasConnectedLinkedinAccount(userDetails.hasConnectedLinkedInAccount)
            UserPrefs.setHasConnectedTwitterAccount(userDetails.hasConnectedTwitterAccount)
            accountPrefs.edit().putBoolean("hasConnectedSlackAccount", userDetails.hasConnectedSlackAccount).apply()
            accountPrefs.edit().putBoolean("hasConnectedGoogleCalendarAccount", userDetails.isHasConnectedGoogleCalendarAccount).apply()
            accountPrefs.edit().putBoolean("hasConnectedOutlookAccount", userDetails.isHasConnectedOutlookAccount).apply()
        }
    }

    /**
     * Cold flow around the three-argument getOrgInfoFromServer, passing this repository. It emits
     * one org-info result per collection.
     */
    fun getOrgInfoFromServer(doPostCall: Boolean, autoLogoutEnabled: Boolean) = flow {
        emit(getOrgInfoFromServer(doPostCall, autoLogoutEnabled, this@SyncUpdateDataRepository))
    }

    /**
     * Copies an org-info response into preferences, app settings and session stores, and triggers
     * side effects: theme events, the feature-flag client and an analytics flush. Null is ignored.
     */
    fun applyOrgInfo(result: OrgInfoResponse?) {
        if (result != null) {
            val userPrefs = UserPrefs.getSharedInstance()
            val preferenceUtils = AppPreferences.getPrefsInstance()
            UserPrefs.setNeeSyncApi(false)
            UserPrefs.setPackageVersion(result.packageVersion)
            UserPrefs.setMaintenanceModeEnabled(result.isMaintenanceModeEnabled)
            UserPrefs.setSegmentationInProgress(result.isSegmentationInProgress)
            UserPrefs.setSegmentEnabled(result.isSegmentsEnabled)
            UserPrefs.setPrimaryColor(result.branding.values?.general?.primaryColor)
            userPrefs.setBrandColor(result.branding.values?.general?.primaryColor)
            AppUtils.setDarkPrimaryColor(result.branding?.values?.general?.primaryDarkModeColor)
            MobileCategoryStore.setMobileCategory(result.mobileAppCategory)
            UserPrefs.setFeedOn(result.isFeedEnabled)
            UserPrefs.setMobileAppAdditionalSecurityEnabled(result.isMobileAppAdditionalSecurityEnabled)
            preferenceUtils.setCrmEnabled(result.isCRMEnabled)
            AppPreferences.setFileUploadSetting(result.allowFileUpload)
            UserPrefs.setMobileAppAdditionalSecurityEnabled(result.isMobileAppAdditionalSecurityEnabled)
            // Feedback counts as enabled only when the recipient list is non-null and non-empty.
            preferenceUtils.setFeedbackEnabled(!result.feedbackRecipients.isNullOrEmpty())
            preferenceUtils.setLaunchpadEnabled(result.launchpadEnabled)

            AppSettings.setAutomatedTranslationEnabled(result.isAutomatedTranslationEnabled)
            AppSettings.setSmsNotificationsEnabled(result.isEnableSmsNotifications)
            val settingsPrefs = AppSettings.sharedPrefs
            settingsPrefs.edit().putBoolean("chatEnabled", result.isChatEnabled).apply()
            preferenceUtils.setEmailProductResearch(result.isEmailProductResearch)

            // A blank or missing segment ID is stored as an empty string, so any previous segment
            // ID is overwritten rather than kept.
            if (AppUtils.isNotBlankString(result.segmentID)) {
                UserPrefs.setSegmentId(result.segmentID)
            } else {
                UserPrefs.setSegmentId("")
            }
            // The old value must be read before the next line overwrites it. In the reverse order
            // the comparison would always be false and the event would never fire. An event with
            // code 101 is posted only when the setting actually flips.
            val homeCarousalChanged = UserPrefs.isHomeCarousalOn() != result.isHomeCarouselEnabled
            UserPrefs.setHomeCarousalOn(result.isHomeCarouselEnabled)
            if(homeCarousalChanged) {
                val themeChangedEvent = ThemeChangedEvent()
                themeChangedEvent.code = 101
                EventBus.getDefault().post(themeChangedEvent)
            }
            // The same read-before-write check applies to the site carousel, posting code 102 only
            // on a change.
            val siteCarousalChanged = UserPrefs.isSiteCarousalOn() != result.isSiteCarouselEnabled
            UserPrefs.setSiteCarousalOn(result.isSiteCarouselEnabled)
            if(siteCarousalChanged) {
                val themeChangedEvent = ThemeChangedEvent()
                themeChangedEvent.code = 102
                EventBus.getDefault().post(themeChangedEvent)
            }



            // The four add-on flags are updated only when addOns is present; a null list leaves
            // them at their previous values. Sentiment and newsletter each accept two names, e.g.
            // a list holding only "employee_listening" turns the sentiment flag on.
            result.addOns?.let {
                UserPrefs.setRecognitionEnabled(it.contains("recognition"))
                preferenceUtils.setNativeVideoEnabled(it.contains("video"))
                AppSettings.setSaEnabled(it.contains("sentiment_ai") || it.contains("employee_listening"))
                AppSettings.setNewsletterEnabled(it.contains("newsletter_v2") || it.contains("newsletter"))
            }

            settingsPrefs.edit().putBoolean("isNewTipTapEnabled", result.isNewTiptapEnabled).apply()
            settingsPrefs.edit().putBoolean("simpplrEmailEnabled", result.isSimpplrEmailEnabled).apply()
            settingsPrefs.edit().putBoolean("enablePushNotificationMobile", result.isEnablePushNotificationMobile).apply()
            settingsPrefs.edit().putBoolean("is_people_category_enabled", result.isPeopleCategoryEnabled).apply()
            // The session always gets a non-null name, which is empty when missing. The shared
            // preference is written only when a user is logged in and the name passes
            // isValidValue, so an older stored name can remain.
            val serviceNowName = result.customServiceNowName
            AccountSession.serviceNowName = serviceNowName ?: ""
            if (AppSettings.isUserLoggedIn() && AppUtils.isValidValue(serviceNowName)) {
                SharedPrefsHelper.putString("customServiceNowName", serviceNowName)
            }
            AppSettings.setRewardEnabled(result.isRewardEnabled)
            AppSettings.setRedemptionEnabled(result.isRedemptionEnabled)

            MobileCategoryStore.confluenceName  = result.confluenceName

            //saving the enterprise Search Data
            CommonUtils.saveEnterpriseSearchData(result.enterpriseSearchList)

            MobileCategoryStore.setDeployEnv(result.deploy_env)

            // The key must be stored before initializeClient runs. Without a key, nothing is
            // initialised here.
            val harnessKey = result.harnessKey
            if (harnessKey != null) {
                AppUtils.setHarnessKey(harnessKey)
                FeatureFlagInitializer.initializeClient()
            }

            // The second argument is true only for exactly "EU", compared case-sensitively, e.g.
            // "eu" or "US" give false.
            val region = result.region
            if (region != null) {
                AppSettings.configureRegion(region, "EU" == region)
            }

            settingsPrefs.edit().putBoolean("slackIntegrationEnabled", result.slackIntegrationEnabled).apply()
            settingsPrefs.edit().putBoolean("googleCalendarEnabled", result.isGoogleCalendarEnabled).apply()
            settingsPrefs.edit().putBoolean("outlookEnabled", result.isOutlookEnabled).apply()
            settingsPrefs.edit().putBoolean("showContentModeration", result.isContentModerationEnabled).apply()
            // The org's search provider, as the org config stores it: Coveo with its search page's address.
            config.AppConfig.setCoveoEnabled(result.globalSearchProvider.equals("Coveo", ignoreCase = true))
            // The base URL is written only while the provider is Coveo; otherwise the previously
            // stored URL is left untouched.
            if (config.AppConfig.isCoveoEnabled()) config.AppConfig.setGlobalSearchBaseUrl(result.globalSearchBaseUrl)
            MixPanelTracker.flush()

        }
    }

    /** Sends the device's push token to the server (the feed dialogs call it once a new token arrives). */
    suspend fun sendTokenToServer(fcmToken: String) {
        // Collecting with an empty block starts the cold flow and discards its result, so this
        // call suspends until the token request finishes.
        sendFCMTokenToServer(requests.SendFcmTokenRequest(fcmToken)).collect { }
    }

    /**
     * The request is made only when the returned flow is collected, and its single result is
     * emitted.
     */
    fun sendFCMTokenToServer(requestModel: SendFcmTokenRequest) = flow  {
        emit(sendFcmTokenToServer(this@SyncUpdateDataRepository, requestModel))
    }

    /**
     * Like the other fetches, the download starts only on collection and emits one result. The URL
     * is passed through as given.
     */
    fun downloadSplashImage(fileImageUrl: String) = flow {
        emit(downloadSplashImage(this@SyncUpdateDataRepository, fileImageUrl))
    }

    fun downloadCSSAndJSFromServer(fileImageUrl: String) = flow  {
        emit(downloadCssAndJs(this@SyncUpdateDataRepository, fileImageUrl))
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, with its own base URL
     * instead of a shared client. It then returns a cold flow that performs the update check when
     * collected, passing header and map through unchanged.
     */
    fun checkForAppUpdate(header: String, map: HashMap<String, Any?>): Flow<*> {
        val okHttpClientBuilder = OkHttpClient.Builder()
        val logging = ExternalHttpLoggingInterceptor()
        // Interceptors run in the order they are added, so the logging interceptor is outermost
        // and sees the request before BackendSetting handles it.
        okHttpClientBuilder.addInterceptor(logging)
        okHttpClientBuilder.addInterceptor(BackendSetting)
        val client = okHttpClientBuilder.build()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://staging.api.intranet.example/mobile/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory.create())
            .client(client)
            .build()
        val service = retrofit.create(IRestApiService::class.java)
        return flow {
            emit(checkForAppUpdate(service, map, header, this@SyncUpdateDataRepository))
        }
    }
}
