/*
 * Sets up the process-wide Application: it picks an appType, creates the singleton event relays on
 * first use, and subscribes handlers that start screens, clear data, log, verify email, dismiss
 * alerts or open links when other components emit events. Each subscribe method follows the same
 * shape: create the relay's instance under a class lock if it is missing, then attach one handler,
 * which often reads appType when the event arrives to choose between two implementations of the
 * same action. onCreate attaches most relay handlers and the RxJava error handler first. For a
 * logged-in user it then loads and saves the app config before adding the alert, link and survey
 * handlers and starting network monitoring. appType is the shared state: onCreate sets it, the
 * restart handler rewrites it, and many handlers branch on it.
 */
package com.oblalin.aurora.application

import coredb.AppDatabaseTask
import coredb.CoreDatabaseTaskRunner
import app.config.tasks.ConfigDatabaseTask
import app.config.tasks.DatabaseTaskRunner
import eventbus.ColorPalette
import core.ErrorEventBus
import core.ErrorEvent
import app.core.LocaleChangeEventBus
import app.core.ClearDatabaseEvent
import app.core.DismissAlertEvent
import app.core.ClearDatabaseEventRelay
import app.core.LogMessageEventRelay
import app.core.FeedEventDispatcher
import app.core.LogoutEventRelay
import events.ProfileRowClickListener
import app.core.RenewalSubject
import app.core.RestartApplicationModel
import app.core.RestartEventRelay
import app.core.SessionHolder
import app.core.DismissAlertEventRelay
import app.core.VerifyEmailRequestRelay
import app.core.EnableDisableComponentRelay
import app.core.SurveyAlertEventRelay
import app.core.SurveyAlertUIEvent
import app.core.VerifyEmailModel
import app.core.VerifyEventBusModel
import app.core.VerifyEventBusRelay
import app.helper.AppHelper
import app.events2.AppSettings
import app.prefs.AppPreferences
import app.featureflags.FeatureFlagInitializer
import app.login.ApiResponseCallback
import app.login.LoginPresenter
import coreapi.ConfigDismissCallback
import app.config.ConfigRepository
import coreapi.VerifyDomainCallback
import session.UserSession
import account.AccountSession
import app.network.NetworkMonitor
import app.task.TaskRunner
import logging.Logger
import content.ContentDocumentUtils
import app.deeplink.IntentFactory
import app.settings2.AppUtils
import appcontext.AppContextHolder
import com.google.firebase.b_2
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import com.oblalin.aurora.sfcore.Application.ApplicationUtil
import com.oblalin.aurora.sfcore.migration.MigrationActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.survey.util.SurveyAlertUtils
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.application.AppWebSocketHolder
import com.oblalin.aurora.zeus.utils.FeedDialogUtils
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException

/**
 * The Class App.
 */
class App : AppContextHolder() {

    /**
     * Gives the inherited fields defaults when the object is constructed, which happens before
     * onCreate; onCreate then overwrites appType, appPackageName and appTitle.
     */
    init {
        appType = 1
        appState = 0
        appPackageName = ""
        appTitle = ""
        appData = null
        appConfig = null
        appSession = null
    }

    /**
     * On create.
     */
    override fun onCreate() {
        // The superclass setup runs first, so anything it prepares is in place before the fields
        // and subscriptions below use it.
        super.onCreate()

        // A demo login forces appType 1; otherwise the stored "app_type" value is used, also
        // defaulting to 1 when nothing is stored.
        appType = if (AppSettings.preferences.getBoolean("demoLogin", false)) {
            1
        } else {
            ContentDocumentUtils.logMessage("null")
            AppPreferences.preferences.getInt("app_type", 1)
        }

        appPackageName = "com.example.cb.intranet"
        appTitle = "Company Intranet"

        // Double-checked creation: the outer check avoids taking the lock once the instance
        // exists, and the inner check stops a second thread that waited on the lock from replacing
        // an instance the first thread just made.
        if (VerifyEventBusRelay.instance == null) {
            synchronized(VerifyEventBusRelay::class.java) {
                if (VerifyEventBusRelay.instance == null) {
                    VerifyEventBusRelay.instance = VerifyEventBusRelay()
                }
            }
        }
        // The event is cast without a null allowance, so a null or differently typed event makes
        // this cast throw instead of being skipped.
        VerifyEventBusRelay.instance?.subject?.subscribe { event -> val verifyEmailData = event as VerifyEventBusModel
            val verifyEmailIntent = Intent(this, VerifyEmailActivity::class.java)
            verifyEmailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            if (AppUtils.isNotBlankString("")) {
                verifyEmailIntent.putExtra("param5", "")
            }
            if (AppUtils.isNotBlankString("WritePost")) {
                verifyEmailIntent.putExtra("coming_form", "WritePost")
            }
            // The original intent is forwarded only when the event carries one, so the verify
            // screen can receive it under EXTRA_INTENT.
            if (null != verifyEmailData.intent) {
                verifyEmailIntent.putExtra(Intent.EXTRA_INTENT, verifyEmailData.intent)
            }
            if (AppUtils.isNotBlankString("shareflow")) {
                verifyEmailIntent.putExtra("SHARE_FLOW", "shareflow")
            }
            this.startActivity(verifyEmailIntent)
        }

        //Launching the Main screen
        if (SessionHolder.instance == null) {
            synchronized(SessionHolder::class.java) {
                if (SessionHolder.instance == null) {
                    SessionHolder.instance = SessionHolder()
                }
            }
        }
        // NEW_TASK is required to start an activity from an Application context, and CLEAR_TASK
        // removes whatever screens were open so the main screen becomes the only one in its task.
        SessionHolder.instance?.subject?.subscribe { userData ->
            val intent = IntentFactory.createMainIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Extras are added only for non-blank values, so the main screen sees a missing key
            // rather than an empty string.
            if (AppUtils.isNotBlankString(userData.logout)) {
                intent.putExtra("logout", userData.logout)
            }
            if (AppUtils.isNotBlankString(userData.salesforceEmail)) {
                intent.putExtra("salesforceemail", userData.salesforceEmail)
            }
            if (null != userData.intent) {
                intent.putExtra(Intent.EXTRA_INTENT, userData.intent)
            }
            this.startActivity(intent)
        }

        //Launching the Restart screen
        if (RestartEventRelay.instance == null) {
            synchronized(RestartEventRelay::class.java) {
                if (RestartEventRelay.instance == null) {
                    RestartEventRelay.instance = RestartEventRelay()
                }
            }
        }
        // Resets appType to 0 before reading the event, so after a restart without migration every
        // appType == 1 branch in the other handlers takes its else path until something sets it
        // again.
        RestartEventRelay.instance?.subject?.subscribe { event -> val restartData = event as RestartApplicationModel?
            appType = 0
            val intentSplash = Intent(this, SplashActivity::class.java)
            intentSplash.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // A null restart event still launches the splash screen, just with no extras.
            if (null != restartData) {
                if (restartData.appUpdate) {
                    intentSplash.putExtra("appUpdate", restartData.appUpdate)
                }
                if (!restartData.logout.isNullOrEmpty()) {
                    intentSplash.putExtra("logout", restartData.logout)
                }
                // Example: an event with migrate = true and appUpdate = false ends with appType 2,
                // no "appUpdate" extra, and a call to regenerateFcmToken before the splash screen
                // starts.
                if (restartData.migrate) {
                    appType = 2
                    FeedDialogUtils.regenerateFcmToken()
                }
                if (!restartData.salesforceEmail.isNullOrEmpty()) {
                    intentSplash.putExtra("salesforceemail", restartData.salesforceEmail)
                }
            }
            this.startActivity(intentSplash)
        }

        if (ClearDatabaseEventRelay.instance == null) {
            synchronized(ClearDatabaseEventRelay::class.java) {
                if (ClearDatabaseEventRelay.instance == null) {
                    ClearDatabaseEventRelay.instance = ClearDatabaseEventRelay()
                }
            }
        }
        // Cancels the scheduled feature-flag fetch before clearing, then sends the clear to
        // ApplicationUtil when appType is 1 and to AppWebSocketHolder for any other value; a null
        // event does nothing.
        ClearDatabaseEventRelay.instance?.subject?.subscribe { event -> val clearEvent = event as ClearDatabaseEvent?
            if (null != clearEvent) {
                FeatureFlagInitializer.cancelFetch()
                if (this.appType == 1) {
                    ApplicationUtil.clearApplicationData(clearEvent.isClearData, false)
                } else {
                    AppWebSocketHolder.clearApplicationData(clearEvent.isClearData, false)
                }
            }
        }
        // These handlers are attached before any config loading, so events emitted during the rest
        // of onCreate already have a subscriber.
        launchMigrationActivity()
        subscribeClearApplicationEventBus()
        subscribeClearPrefEventBus()
        subscribeVerifyEmailEventBus()
        subscribeNotificationSocketUrlEventBus()
        subscribeLocaleChangeEventBus()
        subscribeBugFenderLogEventBus()
        subscribeKeyEventBus()
        subscribeEnableDisableComponentEventBus()
        // Installed once per process; RxJava then passes errors it cannot deliver to this handler
        // instead of to the thread's uncaught-exception handler.
        configureRxJavaErrorHandler()

        // The config is loaded only for a logged-in user, and only for appType 1 or 2; any other
        // appType skips loading.
        if (AppPreferences.isLoggedIn()) {
            if (appType == 1) {
                CoreDatabaseTaskRunner.getInstance()
                val appConfigTasks = AppDatabaseTask(null)
                // configTask.get() blocks onCreate on the main thread until the database task returns. The
                // config is therefore saved before the alert, link and survey subscriptions and
                // network monitoring start.
                val configTask = appConfigTasks.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR)
                try {
                    // A null result from the task leaves the saved config unchanged.
                    val appConfigTable = configTask.get() as AppConfigTable?
                    if (null != appConfigTable) {
                        UserSession.saveAppConfig(appConfigTable)
                    }
                } catch (e: ExecutionException) {
                    // A failed or interrupted load is only printed, and onCreate carries on
                    // without a saved config.
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            } else if (appType == 2) {
                DatabaseTaskRunner.getInstance()
                val appConfigTasks = ConfigDatabaseTask(3)
                val configTask = appConfigTasks.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR)
                try {
                    // Unlike the appType 1 path, the result is passed on without a null check.
                    val appConfigTable = configTask.get()
                    AccountSession.saveAppConfig(appConfigTable)

                } catch (e: ExecutionException) {
                    e.printStackTrace()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
        // These three handlers are attached only after the config step above has finished.
        subscribeDismissAlertEventBus()
        subscribeInternalLinkHandlerEventBus()
        subscribeSurveyAlertUIEventBus()

        val networkMonitor = AppHelper.getNetworkMonitor(applicationContext)
        networkMonitor?.startMonitoring()

        // The monitor is fetched a second time, and it is registered as the network callback only
        // when the monitor, its request and its connectivity manager are all non-null; otherwise
        // registration is skipped silently.
        val callbackMonitor = AppHelper.getNetworkMonitor(applicationContext)
        callbackMonitor?.let { networkMonitor: NetworkMonitor ->
            val networkRequest = networkMonitor.networkRequest
            networkRequest?.let { request: NetworkRequest ->
                networkMonitor.connectivityManager?.let { manager: ConnectivityManager ->
                    manager.registerNetworkCallback(
                        request,
                        networkMonitor
                    )
                }
            }
        }

        // Runs last in onCreate; the clear-database and clear-application handlers cancel this
        // fetch when they run.
        FeatureFlagInitializer.scheduleFetch()
    }

    /**
     * Starts the migration screen as a fresh task when ProfileRowClickListener emits a successful
     * result; an unsuccessful result is ignored.
     */
    fun launchMigrationActivity() {
        if (ProfileRowClickListener.instance == null) {
            synchronized(ProfileRowClickListener::class.java) {
                if (ProfileRowClickListener.instance == null) {
                    ProfileRowClickListener.instance = ProfileRowClickListener()
                }
            }
        }
        ProfileRowClickListener.instance?.subject?.subscribe { result ->
            if (result.isSuccess) {
                val intentMigration = Intent(this, MigrationActivity::class.java)
                intentMigration.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentMigration)
            }
        }
    }

    /**
     * Converts the throwable into a fixed label and logs only that label, so the message and stack
     * trace are not passed on. Checks run in order, so an UndeliverableException is labelled as
     * such whatever its cause, and any type not listed gets an empty label.
     */
    fun configureRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler { throwable ->
            var errorType = ""
            errorType = if (throwable is UndeliverableException) {
                "Undelivered Exception"
            } else if (throwable is IOException || throwable is SocketException) {
                if (throwable is IOException) {
                    "IOException"
                } else {
                    "SocketException"
                }
            } else if (throwable is InterruptedException) {
                "InterruptedException"
            } else if (throwable is NullPointerException || throwable is IllegalArgumentException) {
                if (throwable is NullPointerException) {
                    "NullPointerException"
                } else {
                    "IllegalArgumentException"
                }
            } else if (throwable is IllegalStateException) {
                "IllegalStateException"
            } else {
                ""
            }
            b_2.logError("AppError", "configureRxJavaErrorHandler -> $errorType")
        }
    }

    /**
     * Forwards log events that arrive as a tag and a message. When appType is 1 they go to Logger;
     * otherwise they go to b_2.logError.
     */
    fun subscribeBugFenderLogEventBus() {
        if (LogMessageEventRelay.instance == null) {
            synchronized(LogMessageEventRelay::class.java) {
                if (LogMessageEventRelay.instance == null) {
                    LogMessageEventRelay.instance = LogMessageEventRelay()
                }
            }
        }
        LogMessageEventRelay.instance?.subject?.subscribe { event -> @Suppress("UNCHECKED_CAST") val tagAndMessage = event as Array<String>
            // Example: arrayOf("Sync", "done") is logged with tag "Sync"; a one-element or
            // three-element array is dropped with no log.
            if (tagAndMessage.size == 2) {
                if (this.appType == 1) {
                    Logger.log(tagAndMessage[0], tagAndMessage[1])
                } else {
                    b_2.logError(tagAndMessage[0], tagAndMessage[1])
                }
            }
        }

    }

    /**
     * Sends email verification requests from the relay. When appType is 1 the request goes to
     * ConfigRepository; otherwise it becomes a domain-verification call through LoginPresenter's
     * API service, whose result is handled by VerifyDomainCallback.
     */
    fun subscribeVerifyEmailEventBus() {
        if (VerifyEmailRequestRelay.instance == null) {
            synchronized(VerifyEmailRequestRelay::class.java) {
                if (VerifyEmailRequestRelay.instance == null) {
                    VerifyEmailRequestRelay.instance = VerifyEmailRequestRelay()
                }
            }
        }
        VerifyEmailRequestRelay.instance!!.subject.subscribe { event -> val verifyRequest = event as VerifyEmailModel?
            if (null != verifyRequest) {
                val uniqueId = verifyRequest.uniqueId
                val email = verifyRequest.email
                if (this.appType == 1) {
                    ConfigRepository.getInstance().verifyEmail(email, uniqueId)
                } else {
                    val loginPresenter = LoginPresenter.getInstance()
                    // The request body is built as a map that holds the email and a fixed "NATIVE"
                    // app type.
                    val params = WeakHashMap<String, Any?>()
                    params["email"] = email
                    params["app_type"] = "NATIVE"
                    // String concatenation turns uniqueId into text for the call, so a null id is
                    // sent as the text "null".
                    loginPresenter.apiService.verifyLoginDomain("https://api.intranet.example/mobile/verify-domain", params, "" + uniqueId)
                            .enqueue(VerifyDomainCallback(loginPresenter, uniqueId, email))
                }
            }
        }

    }


    /**
     * Passes renewal events straight to NotificationSocketUrlHandler, with no appType branch here.
     */
    fun subscribeNotificationSocketUrlEventBus() {
        if (RenewalSubject.instance == null) {
            synchronized(RenewalSubject::class.java) {
                if (RenewalSubject.instance == null) {
                    RenewalSubject.instance = RenewalSubject()
                }
            }
        }
        // The !! throws if instance is null, but the block above has just assigned it.
        RenewalSubject.instance!!.subject.subscribe(NotificationSocketUrlHandler)
    }

    /**
     * Sends a dismissal for the alert id carried by the event. The two appType paths call
     * different alertDismissApi forms: one puts the id in the body under "data", the other passes
     * the id separately with a "dismissed" status.
     */
    fun subscribeDismissAlertEventBus() {
        if (DismissAlertEventRelay.instance == null) {
            synchronized(DismissAlertEventRelay::class.java) {
                if (DismissAlertEventRelay.instance == null) {
                    DismissAlertEventRelay.instance = DismissAlertEventRelay()
                }
            }
        }
        DismissAlertEventRelay.instance?.subject?.subscribe { event -> val dismissEvent = event as DismissAlertEvent?
            if (null != dismissEvent) {
                val alertId = dismissEvent.alertId
                if (this.appType == 1) {
                    val configRepository = ConfigRepository.getInstance()
                    val params = WeakHashMap<String, Any?>()
                    params["data"] = alertId
                    configRepository.apiService.alertDismissApi(params).enqueue(ConfigDismissCallback(configRepository, 0))
                } else {
                    val loginPresenter = LoginPresenter.getInstance()
                    val params = WeakHashMap<String, Any?>()
                    params["status"] = "dismissed"
                    loginPresenter.apiService.alertDismissApi(params, alertId).enqueue(ApiResponseCallback(loginPresenter, 1))
                }
            }
        }

    }

    /**
     * Each event is handled by an EnableDisableComponentHandler that holds this App instance.
     */
    fun subscribeEnableDisableComponentEventBus() {
        if (EnableDisableComponentRelay.instance == null) {
            synchronized(EnableDisableComponentRelay::class.java) {
                if (EnableDisableComponentRelay.instance == null) {
                    EnableDisableComponentRelay.instance = EnableDisableComponentRelay()
                }
            }
        }
        EnableDisableComponentRelay.instance?.subject?.subscribe(EnableDisableComponentHandler(this@App))

    }

    /**
     * Locale change events go to a LocaleChangeHandler built with this App.
     */
    fun subscribeLocaleChangeEventBus() {
        if (LocaleChangeEventBus.instance == null) {
            synchronized(LocaleChangeEventBus::class.java) {
                if (LocaleChangeEventBus.instance == null) {
                    LocaleChangeEventBus.instance = LocaleChangeEventBus()
                }
            }
        }
        LocaleChangeEventBus.instance?.subject?.subscribe(LocaleChangeHandler(this@App))
    }

    /**
     * Handles the logout relay. A non-null Boolean is logged as a logout and passed to
     * logoutIfSessionExpired, on ApplicationUtil when appType is 1 and on AppWebSocketHolder
     * otherwise.
     */
    fun subscribeClearPrefEventBus() {
        if (LogoutEventRelay.instance == null) {
            synchronized(LogoutEventRelay::class.java) {
                if (LogoutEventRelay.instance == null) {
                    LogoutEventRelay.instance = LogoutEventRelay()
                }
            }
        }
        LogoutEventRelay.instance!!.subject.subscribe { event -> val loggedOut = event as Boolean?
            if (null != loggedOut) {
                b_2.logInfo("Logout", "Logout called")
                if (this.appType == 1) {
                    ApplicationUtil.logoutIfSessionExpired(loggedOut)
                } else {
                    AppWebSocketHolder.logoutIfSessionExpired(loggedOut)
                }
            }
        }
    }

    /**
     * Clears application state when FeedEventDispatcher emits a non-null event.
     */
    fun subscribeClearApplicationEventBus() {
        if (FeedEventDispatcher.instance == null) {
            synchronized(FeedEventDispatcher::class.java) {
                if (FeedEventDispatcher.instance == null) {
                    FeedEventDispatcher.instance = FeedEventDispatcher()
                }
            }
        }
        FeedEventDispatcher.instance?.subject?.subscribe { clearEvent ->
            if (null != clearEvent) {
                FeatureFlagInitializer.cancelFetch()
                if (this.appType == 1) {
                    // Posting to the main looper runs the TaskRunner later on the main thread,
                    // after this handler returns, whichever thread emitted the event; appType 1
                    // selects the TaskRunner with 12, any other value the one with 16.
                    Handler(Looper.getMainLooper()).post(TaskRunner(12))
                } else {
                    Handler(Looper.getMainLooper()).post(TaskRunner(16))
                }
            }
        }
    }

    /**
     * Each error event's message is passed to b_2.logException; the event is cast without a null
     * allowance.
     */
    fun subscribeKeyEventBus() {
        if (ErrorEventBus.instance == null) {
            synchronized(ErrorEventBus::class.java) {
                if (ErrorEventBus.instance == null) {
                    ErrorEventBus.instance = ErrorEventBus()
                }
            }
        }
        ErrorEventBus.instance?.subject?.subscribe { event -> val errorEvent = event as ErrorEvent
            b_2.logException(errorEvent.message)
        }
    }

    /**
     * Shows a survey alert using the view and lifecycle owner carried by the event; a null event
     * shows nothing.
     */
    fun subscribeSurveyAlertUIEventBus() {
        if (SurveyAlertEventRelay.instance == null) {
            synchronized(SurveyAlertEventRelay::class.java) {
                if (SurveyAlertEventRelay.instance == null) {
                    SurveyAlertEventRelay.instance = SurveyAlertEventRelay()
                }
            }
        }
        SurveyAlertEventRelay.instance?.subject?.subscribe { event -> val alertEvent = event as SurveyAlertUIEvent?
            if (alertEvent != null) {
                SurveyAlertUtils(alertEvent.alertView, alertEvent.lifecycleOwner).show()
            }
        }
    }

    /**
     * Opens an internal link from the context and link carried by the event. When appType is 1
     * IntentFactory handles it; otherwise ContentDocumentUtils does, with the same two false
     * flags.
     */
    fun subscribeInternalLinkHandlerEventBus() {
        if (ColorPalette.instance == null) {
            synchronized(ColorPalette::class.java) {
                if (ColorPalette.instance == null) {
                    ColorPalette.instance = ColorPalette()
                }
            }
        }
        ColorPalette.instance?.subject?.subscribe {
            if (it != null) {
                if (this.appType == 1) {
                    IntentFactory.openInternalLink(it.context, it.link, false, false)
                } else {
                    ContentDocumentUtils.openInternalLink(it.context, it.link, false, false)
                }
            }
        }
    }

    companion object {

        @JvmField
        var applicationCounter: Int = 0

    }

}
