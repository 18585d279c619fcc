/*
 * Turns the results of several Retrofit calls into stored app state, picking the handling by the
 * responseType given at construction. On success, onResponse casts the untyped body to the model
 * for that type (alerts, profile, app config, custom fields, a raw image body or a socket URL). It
 * then writes the fields into several preference stores and caches, and posts change events to
 * buses and RxJava subjects. The largest path, handleConfigResponse, also reports login analytics
 * and calls back into the presenter, so the presenter's feedStateChanged flag is set before
 * onConfigLoaded runs. onFailure mostly logs, but for the image download it removes the cached
 * file.
 */
package app.login

import android.content.Context
import events.FeedSettingsEvent
import events.FeedStateEvent
import events.SocialUpdateEvent
import events.ThemeChangedEvent
import events.UserRefreshEvent
import subjects.SettingsSubject
import subjects.SocialSubject
import eventbus.AppBus
import bus.EventBus
import feed.FeedPublisher
import alerts.AlertResponse
import customfields.CustomField
import customfields.CustomFieldsResponse
import app.core.AlertEvent
import app.core.LoginState
import core.EventDispatcher
import app.core.MenuHoverListener
import config.AppConfigResponse
import analytics.AnalyticsHelper
import app.settings.AppPreferences
import app.config.tasks.DatabaseTaskRunner
import app.config.CustomFilterLoader
import app.featureflags.FeatureFlagInitializer
import com.oblalin.aurora.commons.utils.CommonUtils
import prefs.PrefsHelper
import app.prefs.UserPrefs
import apputils.AppUtils
import app.task.TaskRunner
import app.events2.AppSettings
import profile.UserProfileResponse
import socketurl.WebSocketUrlResponse
import account.AccountSession
import session.MobileCategoryStore
import session.UserSession
import analytics.Analytics
import com.oblalin.aurora.commons.database.zeus.tables.CustomFilterTableZeus
import com.oblalin.aurora.commons.database.core.tables.HomeCaching
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.model.va.VirtualAssistantConfig
import app.feed.binding.StringUtils
import com.oblalin.aurora.zeus.application.AppWebSocketHolder
import com.oblalin.aurora.zeus.utils.ZeusUtils
import com.oblalin.aurora.zeus.websocket.WebSocketClient
import appcontext.AppContextHolder
import logging.Logger
import com.google.firebase.b_2
import com.google.gson.Gson
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves one call, so the same class is built with different responseType values for
 * different endpoints and is passed to Retrofit as a Callback<Any>.
 */
class ApiResponseCallback : Callback<Any> {
    /**
     * Only handleConfigResponse uses this, to start the logo load, to set feedStateChanged and to
     * signal that configuration is loaded.
     */
    val presenter: LoginPresenter
    // Selects which API call this callback handles
    val responseType: Int

    /**
     * Both fields are fixed here and never reassigned, so an instance keeps the branch it was
     * built for across onResponse and onFailure.
     */
    constructor(presenter: LoginPresenter, responseType: Int) {
        this.presenter = presenter
        this.responseType = responseType
    }

    /**
     * Retrofit calls this for any HTTP reply, including error codes, so each branch does its own
     * success checks; values with no branch, and type 1, do nothing here.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        when (responseType) {
            1 -> {}
            // Handles an AlertResponse. A status of "error" in any letter case skips the whole
            // branch, leaving the cached alert list and count untouched.
            0 -> if (response.raw().isSuccessful && response.errorBody() == null) {
                if (!(response.body() as AlertResponse).status.equals("error", true)) {
                    // An empty or missing item list counts as "no alerts": the cache gets the JSON
                    // of an empty list, which Gson writes as "[]", the count is reset to 0, and a
                    // dismiss event is sent so listeners hide the alert.
                    if (response.body() == null || (response.body() as AlertResponse).result == null || (response.body() as AlertResponse).result.listOfItems == null || (response.body() as AlertResponse).result.listOfItems.size <= 0) {
                        val homeAlertList: java.util.ArrayList<Any> = java.util.ArrayList<Any>()
                        val gson = Gson()
                        // Writing "[]" rather than skipping the save replaces any alerts cached by
                        // an earlier response, so old items do not show after they have cleared on
                        // the server.
                        val json: String = gson.toJson(homeAlertList)
                        DatabaseTaskRunner.getInstance()
                        DatabaseTaskRunner.saveHomeCaching(HomeCaching("alertData", json))
                        UserPrefs.getSharedInstance()
                        UserPrefs.setAlertCount(0)
                        val dismissEvent = AlertEvent()
                        dismissEvent.dismissAlert = true
                        MenuHoverListener.getInstance().dispatch(dismissEvent)
                    } else {
                        val gson = Gson()
                        val json: String
                        if ((response.body() as AlertResponse).result.listOfItems.size > 0) {
                            // The item list is stored as one JSON array string under the
                            // "alertData" key, the same key the empty case uses, so readers always
                            // find a parsable list.
                            json = gson.toJson((response.body() as AlertResponse).result.listOfItems)
                            DatabaseTaskRunner.getInstance()
                            DatabaseTaskRunner.saveHomeCaching(HomeCaching("alertData", json))
                        } else {
                            DatabaseTaskRunner.getInstance()
                            DatabaseTaskRunner.saveHomeCaching(HomeCaching("alertData", ""))
                        }
                        UserPrefs.getSharedInstance()
                        // The event only fires when the count changes. For example, 3 items
                        // against a stored count of 2 stores 3 and dispatches alertCountSuccess,
                        // while 3 against 3 sends nothing.
                        if ((response.body() as AlertResponse).result.listOfItems.size != UserPrefs.getAlertCount()) {
                            UserPrefs.getSharedInstance()
                            UserPrefs.setAlertCount((response.body() as AlertResponse).result.listOfItems.size)
                            val dismissEvent = AlertEvent()
                            dismissEvent.alertCountSuccess = true
                            MenuHoverListener.getInstance().dispatch(dismissEvent)
                        }
                    }
                }
            }

            // Handles the UserProfileResponse, and needs a non-null body, unlike the alert branch.
            // Every later line re-casts response.body(), so they all read the same object.
            2 -> if (response.raw().isSuccessful && response.errorBody() == null && response.body() != null) {
                UserPrefs.getSharedInstance()
                UserPrefs.setPeopleId((response.body() as UserProfileResponse).uid)
                UserPrefs.getSharedInstance()
                UserPrefs.setUserName((response.body() as UserProfileResponse).userName)
                // Each edit().apply() changes the in-memory preferences at once and writes to disk
                // in the background, so later reads in this process see the new value straight
                // away.
                AppSettings.prefs.edit().putBoolean("is_ext_idp", (response.body() as UserProfileResponse).extIdp).apply()
                AppSettings.prefs.edit().putBoolean("isShowSecQuestions", (response.body() as UserProfileResponse).showSecQuestions).apply()
                // Only a non-empty locale is applied, with hyphens turned into underscores. For
                // example, "en-US" becomes "en_US". A null or empty locale leaves the current
                // setting as it is.
                if ((response.body() as UserProfileResponse).locale != null && !(response.body() as UserProfileResponse).locale.equals("")) {
                    CommonUtils.setLocale(AppContextHolder.instance, (response.body() as UserProfileResponse).locale.replace("-", "_"))
                }
                // The ISO timezone is only stored when ZeusUtils.isNotEmpty accepts it, so a blank
                // value keeps the previous one.
                if (ZeusUtils.isNotEmpty((response.body() as UserProfileResponse).timezoneIso)) {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setUserTimezoneIso((response.body() as UserProfileResponse).timezoneIso)
                }
                ZeusUtils.isNotEmpty((response.body() as UserProfileResponse).timezoneName)
                UserPrefs.getSharedInstance()
                UserPrefs.setUserTimezoneName((response.body() as UserProfileResponse).timezoneName)
                // The offset is stored as a Long, and a null offset leaves the stored zone
                // unchanged.
                if ((response.body() as UserProfileResponse).timezoneOffset != null) {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setCurrentUserTimeZone((response.body() as UserProfileResponse).timezoneOffset.toLong())
                }
                // The cloud-storage connection flags go into AppPreferences here and are written
                // again below under "hasConnected…" keys in AppSettings.prefs, so readers of
                // either store get the same values.
                AppPreferences.getPrefsInstance().setConnectedGoogleDriveAccount((response.body() as UserProfileResponse).isHasConnectedGoogleDriveAccount)
                AppPreferences.getPrefsInstance().setConnectedBoxAccount((response.body() as UserProfileResponse).isHasConnectedBoxAccount)
                AppPreferences.getPrefsInstance().setConnectedOneDriveAccount((response.body() as UserProfileResponse).isHasConnectedOneDriveAccount)
                (AppPreferences.getPrefsInstance().preferences as SharedPreferences).edit()
                    .putBoolean("connectedDropBoxAccount", (response.body() as UserProfileResponse).isHasConnectedDropboxAccount).apply()
                UserPrefs.getSharedInstance()
                UserPrefs.setAppManager((response.body() as UserProfileResponse).isAppManager)
                UserPrefs.getSharedInstance()
                UserPrefs.setSmallPhotoUrl((response.body() as UserProfileResponse).profileImageUrlOriginal)
                AppUtils.setUserEmail((response.body() as UserProfileResponse).email)
                // These go into in-memory AccountSession fields, not preferences, so they hold
                // only for the current process.
                AccountSession.feedSort = (response.body() as UserProfileResponse).feedSort
                AccountSession.feedFilter = (response.body() as UserProfileResponse).feedFilter
                UserPrefs.setHasConnectedLinkedinAccount((response.body() as UserProfileResponse).hasConnectedLinkedInAccount)
                UserPrefs.getSharedInstance()
                UserPrefs.setHasConnectedTwitterAccount((response.body() as UserProfileResponse).hasConnectedTwitterAccount)
                AppSettings.accountPrefs.edit().putBoolean("connectedsharePointAccount", (response.body() as UserProfileResponse).isHasConnectedSharepointAccount).apply()
                // The flags are read into locals once and then written to AppSettings.prefs, one
                // editor per key.
                val googleDriveFlag: Boolean = (response.body() as UserProfileResponse).isHasConnectedGoogleDriveAccount
                val boxFlag: Boolean = (response.body() as UserProfileResponse).isHasConnectedBoxAccount
                val dropboxFlag: Boolean = (response.body() as UserProfileResponse).isHasConnectedDropboxAccount
                val onedriveFlag: Boolean = (response.body() as UserProfileResponse).isHasConnectedOneDriveAccount
                AppSettings.prefs.edit().putBoolean("hasConnectedGoogleDriveAccount", googleDriveFlag).apply()
                AppSettings.prefs.edit().putBoolean("hasConnectedBoxAccount", boxFlag).apply()
                AppSettings.prefs.edit().putBoolean("hasConnectedDropBoxAccount", dropboxFlag).apply()
                AppSettings.prefs.edit().putBoolean("hasConnectedOneDriveAccount", onedriveFlag).apply()
                val servicenowFlag: Boolean = (response.body() as UserProfileResponse).isHasConnectedServiceNowAccount
                // The flag is passed to AppSettings through a setter, not a raw key.
                AppSettings.setServiceNowConnected(servicenowFlag)
                val confluenceFlag: Boolean = (response.body() as UserProfileResponse).isHasConnectedConfluenceAccount
                AppSettings.accountPrefs.edit().putBoolean("confluenceEnabled", confluenceFlag).apply()
                // Onboarding counts as enabled only when onboarding content exists and the user is
                // a new hire. For example, content present but newHire false gives false.
                val newOnboardingEnabled = (response.body() as UserProfileResponse).onboardingContentExist && (response.body() as UserProfileResponse).newHire
                // The old value must be read before the put on the next line, or the comparison
                // below would always see the new value.
                val oldOnboardingEnabled: Boolean = AppSettings.isOnboardingEnabled()
                AppSettings.prefs.edit().putBoolean("onboardingAppConfig", newOnboardingEnabled).apply()
                // A LoginState event is dispatched only on a real change, for example from false
                // to true. Repeating the same profile response sends nothing.
                if (oldOnboardingEnabled != newOnboardingEnabled) {
                    // Create the shared dispatcher once
                    if (EventDispatcher.instance == null) {
                        // The lock is taken only while the instance is still null, and the second
                        // check inside it stops two threads that both saw null from creating two
                        // dispatchers.
                        synchronized(EventDispatcher::class.java) {
                            if (EventDispatcher.instance == null) {
                                EventDispatcher.instance = EventDispatcher()
                            }
                        }
                    }
                    // Safe-call dispatch on the shared dispatcher created above.
                    EventDispatcher.instance?.dispatch(LoginState())
                }
            }

            // The full app-config handling is kept in its own method, shown at the end of this
            // class.
            3 -> handleConfigResponse(response)
            4 -> {
                run {
                    if (response.raw().isSuccessful && response.errorBody() == null) {
                        // Handles an AppConfigResponse and needs the body status to be 200 and a
                        // non-null result. This is a lighter refresh of a subset of the fields
                        // that handleConfigResponse also writes.
                        if ((response.body() as AppConfigResponse).status.toInt() == 200 && response.body() != null && (response.body() as AppConfigResponse).result != null) {
                            // An exception part way through is caught and logged. Writes made
                            // before it stay in place and the ones after it are skipped.
                            try {
                                UserPrefs.getSharedInstance()
                                // Clears the sync flag that this refresh answers.
                                UserPrefs.setNeeSyncApi(false)
                                UserPrefs.getSharedInstance()
                                UserPrefs.setNotificationCount((response.body() as AppConfigResponse).result.notificationCount)
                                val googleDriveFlag: Boolean = (response.body() as AppConfigResponse).result.hasConnectedGoogleDriveAccount
                                (AppPreferences.getPrefsInstance().preferences as SharedPreferences).edit()
                                    .putBoolean("connectedgoogleDriveAccountOrg", googleDriveFlag).apply()
                                AppSettings.setAppName((response.body() as AppConfigResponse).result.appName)
                                AppPreferences.getPrefsInstance().setCrmEnabled((response.body() as AppConfigResponse).result.isCRMEnabled)
                                AppPreferences.getPrefsInstance()
                                AppPreferences.setFileUploadSetting((response.body() as AppConfigResponse).result.allowFileUpload)
                                UserPrefs.getSharedInstance()
                                UserPrefs.setMobileAppAdditionalSecurityEnabled((response.body() as AppConfigResponse).result.isMobileAppAdditionalSecurityEnabled)
                                // A UserRefreshEvent with isRefresh set is posted on AppBus after
                                // the first group of settings has been stored, so subscribers read
                                // the updated values.
                                val userRefreshEvent = UserRefreshEvent()
                                userRefreshEvent.isRefresh = true
                                AppBus.getInstance().post(userRefreshEvent)
                                // Feedback is turned off only for a non-null but empty recipient
                                // list. For example, null gives true, an empty list gives false,
                                // and one recipient gives true.
                                val isFeedbackEnabled = if (((response.body() as AppConfigResponse).result.feedbackRecipients != null) && (response.body() as AppConfigResponse).result.feedbackRecipients.isEmpty()) false else true
                                AppPreferences.getPrefsInstance().setFeedbackEnabled(isFeedbackEnabled)
                                AppPreferences.getPrefsInstance().setEmailProductResearch((response.body() as AppConfigResponse).result.isEmailProductResearch)
                                val socialUpdateEvent = SocialUpdateEvent()
                                (SocialSubject.getInstance().subject as PublishSubject<Any>).onNext(socialUpdateEvent)
                                // The four integration flags are written with a separate editor
                                // each, all to AppSettings.prefs under the same keys
                                // handleConfigResponse uses.
                                val settingsPrefs: SharedPreferences = AppSettings.prefs
                                val slackEditor = settingsPrefs.edit()
                                slackEditor.putBoolean("slackIntegrationEnabled", (response.body() as AppConfigResponse).result.slackIntegrationEnabled)
                                slackEditor.apply()
                                val calendarEditor = settingsPrefs.edit()
                                calendarEditor.putBoolean("googleCalendarEnabled", (response.body() as AppConfigResponse).result.isGoogleCalendarEnabled)
                                calendarEditor.apply()
                                val outlookEditor = settingsPrefs.edit()
                                outlookEditor.putBoolean("outlookEnabled", (response.body() as AppConfigResponse).result.isOutlookEnabled)
                                outlookEditor.apply()
                                val moderationEditor = settingsPrefs.edit()
                                moderationEditor.putBoolean("showContentModeration", (response.body() as AppConfigResponse).result.isContentModerationEnabled)
                                moderationEditor.apply()
                            } catch (exception: java.lang.Exception) {
                                exception.printStackTrace()
                                b_2.logException(exception)
                            }
                        }
                    }
                }
            }
            5 -> {
                run {
                    // Handles a CustomFieldsResponse. A missing body list fails here, because the
                    // list is read without a null check.
                    if (response.raw().isSuccessful && response.errorBody() == null) {
                        // Becomes true only when the second loop finds at least one custom,
                        // displayable and filterable field. It decides whether the extra task at
                        // the end is started.
                        var isCustomDisplayOn = false
                        val customFieldsResponse: CustomFieldsResponse = response.body() as CustomFieldsResponse
                        var mappingKey: String
                        var i = 0
                        while (i < customFieldsResponse.customFields.size) {
                            val customField: CustomField = customFieldsResponse.customFields[i]
                            // Fields without a mapping_key are skipped by this loop but still go
                            // through the filter loop below.
                            if (customField.mapping_key != null) {
                                mappingKey = customField.mapping_key
                                // Each known mapping key sets its own display flag from
                                // is_displayable(), and unknown keys fall through without effect.
                                // Most flags go to the "NextPageTokenPopular" preferences file.
                                when (mappingKey) {
                                    "timezone" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isTimeZoneDisplayOn", customField.is_displayable())
                                    }
                                    "birthday_day" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isBirthDateDisplayOn", customField.is_displayable())
                                    }
                                    "people_category_id" -> AppSettings.prefs.edit().putBoolean("isCategoryDisplayOn", customField.is_displayable()).apply()
                                    "start_date" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isJoiningDateDisplayOn", customField.is_displayable())
                                    }
                                    "mobile" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isMobileDisplayOn", customField.is_displayable())
                                    }
                                    "first_name" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isFirstNameDisplayOn", customField.is_displayable())
                                    }
                                    "city" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isCityDisplayOn", customField.is_displayable())
                                    }
                                    "extn" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isExtensionDisplayOn", customField.is_displayable())
                                    }
                                    "about" -> {
                                        UserPrefs.getSharedInstance()
                                        // "about" stores two flags, whether it is displayed and
                                        // whether it is editable, while every other key stores
                                        // only the display flag.
                                        val aboutEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                                        aboutEditor.putBoolean("isAboutMeDisplayOn", customField.is_displayable())
                                        aboutEditor.apply()
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isAboutEditible", customField.is_editable())
                                    }
                                    "phone" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isPhoneDisplayOn", customField.is_displayable())
                                    }
                                    "state" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isStateDisplayOn", customField.is_displayable())
                                    }
                                    "title" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isTitleDisplayOn", customField.is_displayable())
                                    }
                                    "department" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isDepartmentDisplayOn", customField.is_displayable())
                                    }
                                    "name_pronunciation" -> AppSettings.prefs.edit().putBoolean("isNamePronunciationDisplayOn", customField.is_displayable()).apply()
                                    "country_name" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isCountryDisplayOn", customField.is_displayable())
                                    }
                                    "last_name" -> {
                                        UserPrefs.getSharedInstance()
                                        PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "isLastNameDisplayOn", customField.is_displayable())
                                    }
                                }
                            }
                            i++
                        }
                        // Collects the fields that are usable as filters, turned into database
                        // rows.
                        val customFilterZeusList = ArrayList<CustomFilterTableZeus>()
                        for (i in customFieldsResponse.customFields.indices) {
                            // A field is kept only if it is custom, displayable and filterable.
                            // For example, a custom displayable field that is not filterable is
                            // left out.
                            if (customFieldsResponse.customFields[i].is_custom() && customFieldsResponse.customFields[i].is_displayable() && customFieldsResponse.customFields[i].is_filterable()) {
                                // Every boolean becomes 1 or 0 for the table columns, so
                                // is_custom, is_filterable and is_displayable are always 1 in
                                // these rows.
                                customFilterZeusList.add(CustomFilterTableZeus(customFieldsResponse.customFields[i].id, customFieldsResponse.customFields[i].integration_name, customFieldsResponse.customFields[i].label, customFieldsResponse.customFields[i].label_plural, customFieldsResponse.customFields[i].table_name, customFieldsResponse.customFields[i].field_name, customFieldsResponse.customFields[i].mapping_key, if (customFieldsResponse.customFields[i].is_required()) 1 else 0, if (customFieldsResponse.customFields[i].is_sync_enabled()) 1 else 0, if (customFieldsResponse.customFields[i].is_custom()) 1 else 0, if (customFieldsResponse.customFields[i].is_editable()) 1 else 0, if (customFieldsResponse.customFields[i].is_filterable()) 1 else 0, if (customFieldsResponse.customFields[i].is_displayable()) 1 else 0, if (customFieldsResponse.customFields[i].is_html()) 1 else 0, if (customFieldsResponse.customFields[i].is_select_multi()) 1 else 0, customFieldsResponse.customFields[i].sequence))
                                isCustomDisplayOn = true
                            }
                        }
                        // The loader gets its own thread, so the database work stays off the
                        // callback's thread. It starts even when the list is empty.
                        Thread(CustomFilterLoader(customFilterZeusList, 1)).start()
                        if (!isCustomDisplayOn) {
                            // Started only when no field qualified, as an extra step besides the
                            // loader above.
                            Thread(TaskRunner(17)).start()
                        }
                    }
                }
            }
            7 -> {
                run {
                    if (response.raw().isSuccessful && response.errorBody() == null) {
                        // For this type Retrofit returns the raw ResponseBody, which is streamed
                        // to disk, not parsed.
                        val responseBody: ResponseBody = response.body() as ResponseBody
                        try {
                            // The image is kept as "splash.png" in the app cache directory. Any
                            // earlier copy is deleted first so the new download replaces it
                            // completely.
                            val file = File(AppContextHolder.instance.cacheDir, "splash.png")
                            if (file.exists()) {
                                file.delete()
                            }
                            file.createNewFile()
                            var inputStream: InputStream? = null
                            var outputStream: OutputStream? = null
                            try {
                                // Copies in 4096-byte chunks until read() returns -1, writing only
                                // the bytes actually read, so the last short chunk is not padded.
                                val fileReader = ByteArray(4096)
                                val fileSize: Long = responseBody.contentLength()
                                inputStream = responseBody.byteStream()
                                outputStream = FileOutputStream(file)
                                while (true) {
                                    val read = inputStream.read(fileReader)
                                    if (read == -1) {
                                        break
                                    }
                                    outputStream.write(fileReader, 0, read)
                                }
                                // Flushed before the streams close, so the buffered bytes reach
                                // the file.
                                outputStream.flush()
                                if (file.exists() && file.length() > 0) {
                                    val fileSize1: Long = file.length()
                                }
                            } catch (e: IOException) {
                                b_2.logException(e)
                                e.printStackTrace()
                            } finally {
                                // The finally block closes both streams whether the copy finished
                                // or threw. A close failure here is caught by the outer
                                // IOException handler.
                                inputStream?.close()
                                outputStream?.close()
                            }
                        } catch (ignored: IOException) {
                        }
                    }
                }
            }
            8 -> {
                run {
                    // Handles a WebSocketUrlResponse. Any exception while reading it or
                    // reconnecting is caught below, so this callback never throws from this
                    // branch.
                    if (response.raw().isSuccessful) {
                        if (response.body() != null) {
                            try {
                                if (!(response.body() as WebSocketUrlResponse).status.equals("error", true)) {
                                    val webSocketUrlResponse = response.body() as WebSocketUrlResponse
                                    // A null result is ignored and the current socket stays
                                    // connected.
                                    if (webSocketUrlResponse.result != null) {
                                        val urlWebSocket = webSocketUrlResponse.result.url
                                        val webSocketClient: WebSocketClient = AppWebSocketHolder.webSocketClient
                                        // Close the current socket before connecting to the new URL
                                        try {
                                            // 1000 is the WebSocket normal-closure code. The
                                            // reference and listener are then cleared so the
                                            // holder's client no longer points at the old
                                            // connection.
                                            webSocketClient.webSocket?.close(1000, null)
                                            webSocketClient.webSocket = null
                                            webSocketClient.listener = null
                                        } catch (exception: java.lang.Exception) {
                                            exception.printStackTrace()
                                        }
                                        // Connects the shared client, kept in AppWebSocketHolder,
                                        // to the URL from the response.
                                        AppWebSocketHolder.webSocketClient.connect(urlWebSocket)
                                    }
                                }
                            } catch (exception: java.lang.Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Called for network or conversion errors, not for HTTP error codes, which reach onResponse.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (responseType) {
            1 -> {
                // Failures of type 1 are logged under the "DismissAlert" tag as well as printed.
                Log.e("DismissAlert", " dismiss alert failed: " + t.message)
                t.printStackTrace()
            }
            7 -> {
                // Deletes the cached splash image when its download fails, so an old or partial
                // file is not left in place. Type 8 failures are ignored without logging.
                val file = File(AppContextHolder.instance.cacheDir, "splash.png")
                if (file.exists()) file.delete()
                t.printStackTrace()
            }
            8 -> {}
            else -> t.printStackTrace()
        }
    }

    /**
     * Needs an HTTP success, no error body and a body status of 200. If any of these fails, the
     * else branch logs a failed-login analytics event. A passing status with a null result does
     * neither.
     */
    private fun handleConfigResponse(response: Response<Any>) {
        if (response.raw().isSuccessful && response.errorBody() == null && (response.body() as AppConfigResponse).status.toInt() == 200) {
            if (response.body() != null && (response.body() as AppConfigResponse).result != null) {
                UserPrefs.getSharedInstance()
                UserPrefs.setNeeSyncApi(false)
                // Without branding values, none of the branding colours are written and the logo
                // is not loaded, but the rest of the config is still applied.
                if ((response.body() as AppConfigResponse).result.getBranding().values != null) {
                    UserPrefs.getSharedInstance()
                    // The same primary colour is stored twice, as primary colour and as brand
                    // colour, through two different UserPrefs calls.
                    UserPrefs.setPrimaryColor((response.body() as AppConfigResponse).result.getBranding().values.general.primaryColor)
                    UserPrefs.getSharedInstance().setBrandColor((response.body() as AppConfigResponse).result.getBranding().values.general.primaryColor)
                    AppUtils.setPrimaryLinkColor((response.body() as AppConfigResponse).result.getBranding().values.general.primaryLinkColor)
                    AppUtils.setBrandingAnchorDarkModeColor((response.body() as AppConfigResponse).result.getBranding().values.general.primaryDarkModeLinkColor)
                    UserPrefs.getSharedInstance()
                    UserPrefs.setHeaderBackgroundColor((response.body() as AppConfigResponse).result.getBranding().values.header.backgroundColor)
                    UserPrefs.getSharedInstance()
                    UserPrefs.setHeaderPreset((response.body() as AppConfigResponse).result.getBranding().values.header.preset)
                    // The dark-mode colour is only written when present, so a null keeps the
                    // previous one.
                    if ((response.body() as AppConfigResponse).result.getBranding().values.general != null && (response.body() as AppConfigResponse).result.getBranding().values.general.primaryDarkModeColor != null) {
                        AppUtils.setDarkPrimaryColor((response.body() as AppConfigResponse).result.getBranding().values.general.primaryDarkModeColor)
                    }
                    // The logo URL is passed to the presenter only when logo, logoImage and a
                    // non-empty URL are all present.
                    if ((response.body() as AppConfigResponse).result.getBranding().values.logo != null && (response.body() as AppConfigResponse).result.getBranding().values.logo.logoImage != null && ZeusUtils.isNotEmpty((response.body() as AppConfigResponse).result.getBranding().values.logo.logoImage.imageUrl)) {
                        presenter.loadSplashImage((response.body() as AppConfigResponse).result.getBranding().values.logo.logoImage.imageUrl)
                    }
                }
                // Compares the new primary colour with the current one and ignores letter case.
                // The current one is the session brand colour if set, else the stored
                // "BrandColor_Internal" for a logged-in user, else "".
                if ((response.body() as AppConfigResponse).result.getBranding().values != null && (response.body() as AppConfigResponse).result.getBranding().values.general.primaryColor != null) {
                    val primaryColor: String = (response.body() as AppConfigResponse).result.getBranding().values.general.primaryColor
                    UserPrefs.getSharedInstance()
                    // For example, "#1A2B3C" against "#1a2b3c" counts as equal and posts nothing,
                    // while any other colour posts a ThemeChangedEvent of type 0.
                    if (!primaryColor.equals(if (ZeusUtils.isNotEmpty(AccountSession.brandColor))
                            AccountSession.brandColor else if (UserPrefs.isUserLoggedIn()) PrefsHelper.getString("BrandColor_Internal") else "", ignoreCase = true)
                    ) {
                        val themeChangeEvent = ThemeChangedEvent()
                        themeChangeEvent.type = 0
                        EventBus.getInstance().post(themeChangeEvent)
                    }
                }
                val launchpadEnabled: Boolean = (response.body() as AppConfigResponse).result.launchpadEnabled
                AppPreferences.getPrefsInstance().setLaunchpadEnabled(launchpadEnabled)
                AppSettings.setAutomatedTranslationEnabled((response.body() as AppConfigResponse).result.isAutomatedTranslationEnabled)
                // The region is applied only when AppUtils.isValidValue accepts it. The flag is
                // true only for an exact, case-sensitive "EU".
                if (AppUtils.isValidValue((response.body() as AppConfigResponse).result.region)) {
                    AppSettings.configureRegion((response.body() as AppConfigResponse).result.region, (response.body() as AppConfigResponse).result.region.equals("EU"))
                }
                UserPrefs.getSharedInstance()
                UserPrefs.setFeedPlaceholder((response.body() as AppConfigResponse).result.feedPlaceholder)
                val isFeedEnabled: Boolean = (response.body() as AppConfigResponse).result.isFeedEnabled
                UserPrefs.getSharedInstance()
                // The previous feed state must be read before setFeedOn overwrites it. It is
                // compared with the new value near the end of this method to decide
                // feedStateChanged.
                val previousFeedOn: Boolean = UserPrefs.isFeedOn()
                UserPrefs.setFeedOn(isFeedEnabled)

                val feedMode: String? = (response.body() as AppConfigResponse).result.feedMode
                UserPrefs.getSharedInstance()
                UserPrefs.setFeedMode(feedMode)
                val feedOnContentEnabled: Boolean = (response.body() as AppConfigResponse).result.feedOnContentEnabled
                val feedOnContentEditor = AppSettings.prefs.edit()
                feedOnContentEditor.putBoolean("feedOnContentEnabled", feedOnContentEnabled)
                feedOnContentEditor.apply()
                // Both branches store the new home-carousel flag. Only an actual change, such as
                // stored false and response true, also posts a ThemeChangedEvent of type 101.
                if (UserPrefs.isHomeCarousalOn() != (response.body() as AppConfigResponse).result.isHomeCarouselEnabled) {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setHomeCarousalOn((response.body() as AppConfigResponse).result.isHomeCarouselEnabled)
                    val themeChangeEvent = ThemeChangedEvent()
                    themeChangeEvent.type = 101
                    EventBus.getInstance().post(themeChangeEvent)
                } else {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setHomeCarousalOn((response.body() as AppConfigResponse).result.isHomeCarouselEnabled)
                }
                //Engage hub and Feed settings
                val feedSettingsEvent = FeedSettingsEvent()
                // A FeedSettingsEvent is filled in over the next steps and published to
                // SettingsSubject only after all its fields are set.
                feedSettingsEvent.engageHubSetting = (response.body() as AppConfigResponse).result.isFeedEnabled
                if ((response.body() as AppConfigResponse).result.socialCampaignsSettings != null) {
                    val socialCampaignsSettings: HashMap<String, Any?> = (response.body() as AppConfigResponse).result.socialCampaignsSettings
                    // All three keys must be present, or the stored flags stay as they were. Each
                    // value is cast to Boolean, so a non-Boolean value would throw here.
                    if (socialCampaignsSettings.containsKey("facebookIntegrationEnabled") && socialCampaignsSettings.containsKey("linkedinIntegrationEnabled") && socialCampaignsSettings.containsKey("twitterIntegrationEnabled")) {
                        UserPrefs.getSharedInstance()
                        UserPrefs.setEmployeeAdvocacyEnabled(socialCampaignsSettings.get("facebookIntegrationEnabled") as Boolean, socialCampaignsSettings.get("linkedinIntegrationEnabled") as Boolean, socialCampaignsSettings.get("twitterIntegrationEnabled") as Boolean)
                    }
                } else {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setEmployeeAdvocacyEnabled(false, false, false)
                }
                UserPrefs.getSharedInstance()
                // The employeeAdvocacy field is read back from UserPrefs, so it reflects what was
                // just stored or, when keys were missing, what was stored before.
                feedSettingsEvent.employeeAdvocacy = UserPrefs.isEmployeeAdvocacyEnabled()
                feedSettingsEvent.eventFeedSetting = (response.body() as AppConfigResponse).result.isEventOn
                UserPrefs.getSharedInstance()
                // These flags go to the "NextPageTokenPopular" preferences file, each through its
                // own editor.
                val eventEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                eventEditor.putBoolean("isEventOn", (response.body() as AppConfigResponse).result.isEventOn)
                eventEditor.apply()
                UserPrefs.getSharedInstance()
                val pageEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                pageEditor.putBoolean("isPageOn", (response.body() as AppConfigResponse).result.isPageOn)
                pageEditor.apply()
                UserPrefs.getSharedInstance()
                val albumEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                albumEditor.putBoolean("isAlbumOn", (response.body() as AppConfigResponse).result.isAlbumOn)
                albumEditor.apply()
                UserPrefs.getSharedInstance()
                val blogEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                // isBlogOn is always written as false; it does not read the response.
                blogEditor.putBoolean("isBlogOn", false)
                blogEditor.apply()
                UserPrefs.getSharedInstance()
                val streetEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                streetEditor.putBoolean("isStreetDisplayOn", (response.body() as AppConfigResponse).result.isStreetDisplayOn)
                streetEditor.apply()

                // Mirrors the home-carousel rule with the site carousel and event type 102.
                if (UserPrefs.isSiteCarousalOn() != (response.body() as AppConfigResponse).result.isSiteCarouselEnabled) {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setSiteCarousalOn((response.body() as AppConfigResponse).result.isSiteCarouselEnabled)
                    val themeChangeEvent = ThemeChangedEvent()
                    themeChangeEvent.type = 102
                    EventBus.getInstance().post(themeChangeEvent)
                } else {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setSiteCarousalOn((response.body() as AppConfigResponse).result.isSiteCarouselEnabled)
                }
                // A load size of 0 falls back to 16. For example, 0 stores 16 and 24 stores 24.
                if ((response.body() as AppConfigResponse).result.listingLoadSize == 0) {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setListingCount(16)
                } else {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setListingCount((response.body() as AppConfigResponse).result.listingLoadSize)
                }
                UserPrefs.getSharedInstance()
                UserPrefs.setMaintenanceModeEnabled((response.body() as AppConfigResponse).result.isMaintenanceModeEnabled)
                UserPrefs.getSharedInstance()
                UserPrefs.setMyDepartment((response.body() as AppConfigResponse).result.department)
                UserPrefs.getSharedInstance()
                UserPrefs.setMobileAppAdditionalSecurityEnabled((response.body() as AppConfigResponse).result.isMobileAppAdditionalSecurityEnabled)
                UserPrefs.getSharedInstance()
                UserPrefs.setSegmentationInProgress((response.body() as AppConfigResponse).result.isSegmentationInProgress)
                UserPrefs.getSharedInstance()
                UserPrefs.setSegmentEnabled((response.body() as AppConfigResponse).result.isSegmentsEnabled)
                UserPrefs.getSharedInstance()
                PrefsHelper.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "sharePointFullSearchEnabled", (response.body() as AppConfigResponse).result.isSharePointFullSearchEnabled)
                AppSettings.setMicrosoftTeamsEnabled((response.body() as AppConfigResponse).result.microsoftTeamsEnabled)
                AppSettings.setRecognitionUserReady((response.body() as AppConfigResponse).result.isRecognitionUserReady)
                // The assistant domain and id are only updated when the config object is present;
                // otherwise the old values stay.
                if ((response.body() as AppConfigResponse).result.virtualAssistantConfig != null) {
                    val virtualAssistantConfig: VirtualAssistantConfig = (response.body() as AppConfigResponse).result.virtualAssistantConfig
                    AppUtils.setVirtualAssistantMfeDomain(virtualAssistantConfig.feDomain)
                    AppUtils.setVirtualAssistantApplicationId(virtualAssistantConfig.virtualApplicationId)
                }
                // The following lines copy one config flag each into a named preference key,
                // without checks.
                AppSettings.prefs.edit().putBoolean("auto_gov", (response.body() as AppConfigResponse).result.isAutoGovernanceEnabled).apply()
                AppSettings.setSmsNotificationsEnabled((response.body() as AppConfigResponse).result.isEnableSmsNotifications)
                UserPrefs.getSharedInstance()
                val releaseEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                releaseEditor.putString("releaseVersion", (response.body() as AppConfigResponse).result.releaseVersion)
                releaseEditor.apply()
                UserPrefs.getSharedInstance()
                val systemAdminEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                systemAdminEditor.putBoolean("systemadmin", (response.body() as AppConfigResponse).result.sysAdmin)
                systemAdminEditor.apply()
                UserPrefs.getSharedInstance()
                val unlistedManagerEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                unlistedManagerEditor.putBoolean("unlistedmanager", (response.body() as AppConfigResponse).result.unlistedManager)
                unlistedManagerEditor.apply()
                UserPrefs.getSharedInstance()
                UserPrefs.setExpertiseCreateControlledByManager((response.body() as AppConfigResponse).result.expertiseControlledByManager)
                // Same feedback rule as in the refresh branch: only a non-null empty recipient
                // list disables feedback.
                val isFeedbackEnabled = if (((response.body() as AppConfigResponse).result.feedbackRecipients != null) && (response.body() as AppConfigResponse).result.feedbackRecipients.isEmpty()) false else true
                AppPreferences.getPrefsInstance().setFeedbackEnabled(isFeedbackEnabled)
                // The add-on flags are only set when the list is non-empty. An empty list leaves
                // them as they were, while a list without "video" turns native video off.
                if ((response.body() as AppConfigResponse).result.addOns.size > 0) {
                    AppPreferences.getPrefsInstance().setNativeVideoEnabled((response.body() as AppConfigResponse).result.addOns.contains("video"))
                    // Either add-on name enables the matching feature. For example, a list holding
                    // only "newsletter" enables newsletters.
                    AppSettings.setNewsletterEnabled((response.body() as AppConfigResponse).result.addOns.contains("newsletter_v2") || (response.body() as AppConfigResponse).result.addOns.contains("newsletter"))
                    AppSettings.setSaEnabled((response.body() as AppConfigResponse).result.addOns.contains("sentiment_ai") || (response.body() as AppConfigResponse).result.addOns.contains("employee_listening"))
                }
                // Organisation-level connection flags use keys ending in "Org", separate from the
                // per-user "hasConnected…" keys set by the profile branch.
                AppSettings.prefs.edit().putBoolean("connectedsharePointAccountOrg", (response.body() as AppConfigResponse).result.isSharepointEnabled).apply()
                AppSettings.prefs.edit().putBoolean("connectedgoogleDriveAccountOrg", (response.body() as AppConfigResponse).result.hasConnectedGoogleDriveAccount).apply()
                AppSettings.prefs.edit().putBoolean("connectedBoxAccountOrg", (response.body() as AppConfigResponse).result.isBoxEnabled).apply()
                AppSettings.prefs.edit().putBoolean("connectedDropBoxAccountOrg", (response.body() as AppConfigResponse).result.isDropboxEnabled).apply()
                AppSettings.prefs.edit().putBoolean("connectedoneDriveAccountOrg", (response.body() as AppConfigResponse).result.isOnedriveEnabled).apply()
                AppSettings.accountPrefs.edit().putBoolean("connectedServiceNowAccountOrg", (response.body() as AppConfigResponse).result.isServicenowEnabled).apply()
                AppSettings.accountPrefs.edit().putBoolean("connectedConfluenceAccountOrg", (response.body() as AppConfigResponse).result.isConfluenceEnabled).apply()
                AppSettings.prefs.edit().putBoolean("chatEnabled", (response.body() as AppConfigResponse).result.isChatEnabled).apply()
                AppSettings.prefs.edit().putBoolean("isNewTipTapEnabled", (response.body() as AppConfigResponse).result.isNewTiptapEnabled).apply()
                AppSettings.prefs.edit().putBoolean("simpplrEmailEnabled", (response.body() as AppConfigResponse).result.isSimpplrEmailEnabled).apply()
                AppSettings.prefs.edit().putBoolean("enablePushNotificationMobile", (response.body() as AppConfigResponse).result.isEnablePushNotificationMobile).apply()
                AppSettings.prefs.edit().putBoolean("is_people_category_enabled", (response.body() as AppConfigResponse).result.isPeopleCategoryEnabled).apply()
                AppSettings.setRecognitionRewardFlowEnabledFromAdmin((response.body() as AppConfigResponse).result.isRewardEnabled)
                AppSettings.setRedemptionEnabled((response.body() as AppConfigResponse).result.isRedemptionEnabled)
                AppUtils.setCustomServiceNowName((response.body() as AppConfigResponse).result.customServiceNowName)
                MobileCategoryStore.setMobileAppCategories((response.body() as AppConfigResponse).result.mobileAppCategory)
                if (AppUtils.isValidValue((response.body() as AppConfigResponse).result.confluenceName)) {
                    MobileCategoryStore.setConfluenceName((response.body() as AppConfigResponse).result.confluenceName)
                }
                AppPreferences.getPrefsInstance().setEmailProductResearch((response.body() as AppConfigResponse).result.isEmailProductResearch)
                (AppPreferences.getPrefsInstance().preferences as SharedPreferences).edit()
                    .putBoolean("connectedgoogleDriveAccountOrg", (response.body() as AppConfigResponse).result.hasConnectedGoogleDriveAccount).apply()
                AppPreferences.getPrefsInstance().setCrmEnabled((response.body() as AppConfigResponse).result.isCRMEnabled)
                AppPreferences.getPrefsInstance()
                AppPreferences.setFileUploadSetting((response.body() as AppConfigResponse).result.allowFileUpload)
                UserPrefs.getSharedInstance()
                // The people count is stored as an int in "NextPageTokenPopular".
                PrefsHelper.putInt(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "PeopleCount", (response.body() as AppConfigResponse).result.peopleCount)
                UserPrefs.setNotificationCount((response.body() as AppConfigResponse).result.notificationCount)
                UserPrefs.getSharedInstance()
                val sysAdminEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                sysAdminEditor.putBoolean("isSysAdmin", (response.body() as AppConfigResponse).result.isSysAdmin)
                sysAdminEditor.apply()
                UserPrefs.getSharedInstance()
                val isUnlistedManagerEditor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                isUnlistedManagerEditor.putBoolean("isUnlistedManager", (response.body() as AppConfigResponse).result.isUnlistedManager)
                isUnlistedManagerEditor.apply()
                UserPrefs.getSharedInstance()
                UserPrefs.setPackageVersion((response.body() as AppConfigResponse).result.packageVersion)
                // Runs after the configuration writes above and before the analytics, feed-state
                // and presenter steps below.
                ZeusUtils.applyConfigChanges()
                UserPrefs.getSharedInstance()
                UserPrefs.setAlertBackgroundColor((response.body() as AppConfigResponse).result.alertBackgroundColor)
                UserPrefs.getSharedInstance()
                UserPrefs.setAlertTextColor((response.body() as AppConfigResponse).result.alertTextColor)
                // A null or empty segment id is stored as "", so the key is always rewritten and
                // never keeps an old segment.
                if ((response.body() as AppConfigResponse).result.segmentID != null && !(response.body() as AppConfigResponse).result.segmentID.isEmpty()) {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setSegmentId((response.body() as AppConfigResponse).result.segmentID)
                } else {
                    UserPrefs.getSharedInstance()
                    UserPrefs.setSegmentId("")
                }
                UserPrefs.getSharedInstance()
                UserPrefs.setSegmentAttributeValue((response.body() as AppConfigResponse).result.segmentAttributeValue)
                UserPrefs.getSharedInstance()
                UserPrefs.setFacebookAppId((response.body() as AppConfigResponse).result.socialCampaignsFacebookAppId)
                UserPrefs.getSharedInstance()
                UserPrefs.setSegmentColumnName((response.body() as AppConfigResponse).result.segmentColumnName)

                //for Mix panel
                val loginStatus = MixPanelEvents.loginStatus
                // JSONObject.put can throw JSONException. It is caught and logged, and the event
                // is still logged with whatever the object holds.
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("status", "yes")
                } catch (e: Exception) {
                    e.printStackTrace()
                    b_2.logException(e)
                }
                // Records a successful login in analytics, since this point is reached only for a
                // 200 status with a result.
                Logger.logEvent(loginStatus, jsonObject)
                AnalyticsHelper.getInstance()
                AnalyticsHelper.trackLogin()
                AnalyticsHelper.getInstance()
                //for Firebase
                val bundle = Bundle()
                // Sends the people id already in UserPrefs, for example the one stored by the
                // profile branch (type 2) of onResponse.
                bundle.putString("user_id", UserPrefs.getPeopleId())
                AppContextHolder.instance.firebaseAnalytics.logEvent(AppUtils.getEventName("EVENT_LOGIN"), bundle)


                val feedEnabled: Boolean = (response.body() as AppConfigResponse).result.isFeedEnabled

                // Compares the feed state captured before setFeedOn with the new one. For example,
                // true before and false now sets feedStateChanged and publishes hideFeedTab =
                // true.
                presenter.feedStateChanged = previousFeedOn != feedEnabled
                // Only a change publishes a FeedStateEvent, and hideFeedTab is always the opposite
                // of feedEnabled.
                if (presenter.feedStateChanged) {
                    if (!feedEnabled) {
                        val feedStateEvent = FeedStateEvent()
                        feedStateEvent.hideFeedTab = true
                        feedStateEvent.feedEnabled = feedEnabled
                        (FeedPublisher.getInstance().publishSubject as PublishSubject<Any>).onNext(feedStateEvent)
                    } else {
                        val feedStateEvent = FeedStateEvent()
                        feedStateEvent.hideFeedTab = false
                        feedStateEvent.feedEnabled = feedEnabled
                        (FeedPublisher.getInstance().publishSubject as PublishSubject<Any>).onNext(feedStateEvent)
                    }
                }

                (SettingsSubject.getInstance().subject as PublishSubject<Any>).onNext(feedSettingsEvent)
                // Called after feedStateChanged is set and the settings event is published, so the
                // presenter can read both.
                presenter.onConfigLoaded()

                CommonUtils.setEnterpriseSearchList((response.body() as AppConfigResponse).result.enterpriseSearchList)

                val deployEnvVal = (response.body() as AppConfigResponse).result.deploy_env
                // The environment is replaced when the session has none, or when the current value
                // is not a valid string or differs from the response. For example, current "prod"
                // and response "prod" changes nothing.
                if (AccountSession.deployEnv == null || !(StringUtils.isValidString(AccountSession.currentDeployEnv()) && AccountSession.currentDeployEnv() == deployEnvVal)) {
                    // A null environment from the response is kept in the session as an empty
                    // string.
                    AccountSession.deployEnv = deployEnvVal ?: ""

                    if (AppSettings.isUserLoggedIn()) {
                        // The environment is also saved to preferences, but only for a logged-in
                        // user.
                        PrefsHelper.putString("deploy_env", deployEnvVal)
                    }
                }

                // The key is only handled when AppUtils.isValidValue accepts it. Where it is kept
                // depends on monitorType: UserSession and Analytics when it is 1, otherwise
                // AccountSession and PrefsHelper.
                if (AppUtils.isValidValue((response.body() as AppConfigResponse).result.harnessKey)) {
                    val accountKey: String = (response.body() as AppConfigResponse).result.harnessKey
                    if (AppContextHolder.instance.monitorType == 1) {
                        UserSession.harnessKey = accountKey
                        if (AppSettings.isUserLoggedIn()) Analytics.putString("harnessKey", accountKey)
                    } else {
                        AccountSession.harnessKey = accountKey
                        if (AppSettings.isUserLoggedIn()) {
                            PrefsHelper.putString("harnessKey", accountKey)
                        }
                    }

                    // Feature flags are initialised only after the key has been stored in the
                    // session above, and not at all when no valid key arrives.
                    FeatureFlagInitializer.initialize()
                }
                // The four integration flags are written again under the same keys the refresh
                // branch (type 4) uses, so both responses keep them in step.
                AppSettings.prefs.edit().putBoolean("slackIntegrationEnabled", (response.body() as AppConfigResponse).result.slackIntegrationEnabled).apply()
                AppSettings.prefs.edit().putBoolean("googleCalendarEnabled", (response.body() as AppConfigResponse).result.isGoogleCalendarEnabled).apply()
                AppSettings.prefs.edit().putBoolean("outlookEnabled", (response.body() as AppConfigResponse).result.isOutlookEnabled).apply()
                AppSettings.prefs.edit().putBoolean("showContentModeration", (response.body() as AppConfigResponse).result.isContentModerationEnabled).apply()
                val newOnboardingEnabled: Boolean = (response.body() as AppConfigResponse).result.isOnboardingSettingEnabled
                // The old value must be read before the put on the next line, as in the profile
                // branch, though this path stores it under "isOnboardingSettingEnabled".
                val oldOnboardingEnabled: Boolean = AppSettings.isOnboardingEnabled()
                AppSettings.prefs.edit().putBoolean("isOnboardingSettingEnabled", newOnboardingEnabled).apply()

                // Dispatches LoginState only when the onboarding setting changes, and creates the
                // shared dispatcher lazily with the same double-checked lock as the profile
                // branch.
                if (oldOnboardingEnabled != newOnboardingEnabled) {
                    // Create the shared dispatcher once
                    if (EventDispatcher.instance == null) {
                        synchronized(EventDispatcher::class.java) {
                            if (EventDispatcher.instance == null) {
                                EventDispatcher.instance = EventDispatcher()
                            }
                        }
                    }
                    EventDispatcher.instance?.dispatch(LoginState())
                }
            }
        } else {
            // A failed config call logs "status" "no" with the HTTP message and code. For a 200
            // HTTP reply whose body status is not 200, these describe the successful HTTP reply.
            val errorMessage = response.raw().message
            val errorCode = response.raw().code
            val eventJson = JSONObject()
            try {
                eventJson.put("status", "no")
                eventJson.put("error_message", errorMessage)
                eventJson.put("error_code", errorCode)
            } catch (e: Exception) {
                e.printStackTrace()
                b_2.logException(e)
            }
            Logger.logEvent(MixPanelEvents.loginStatus, eventJson)
        }
    }
}
