/*
 * Tears down a signed-in session and reacts to app lifecycle events. clearApplicationData resets
 * the theme, notifications, login flags, cached files, database, session and secure storage, then
 * asks the app to restart. logoutIfSessionExpired guards that call with the loggingOut flag.
 * subscribeLifecycleEvents attaches one handler to the lifecycle bus. On background the handler
 * stamps timestamps, logs analytics and arms the passcode flags; on foreground it logs inactive
 * time, resends pending feedback and decides from elapsed seconds whether a passcode is required.
 * The two branches share the appOpenTime and goneinactive timestamps and the SfAppUtils passcode
 * flags, so each branch reads what the other wrote.
 */
package com.oblalin.aurora.sfcore.Application

import app.analytics.AnalyticsTracker
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import bus.LifecycleEvent
import bus.LifecycleEventBus
import bus.PreferenceStore
import app.core.RestartApplicationModel
import app.core.RestartEventRelay
import bus.SessionEvent
import bus.SessionEventBus
import com.oblalin.aurora.commons.database.core.tables.HelpFeedback
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.profile.ui.fragment.HelpRepositoryProvider
import com.oblalin.aurora.sfcore.utils.SessionCleaner
import com.oblalin.aurora.sfcore.utils.SfAppUtils
import config.AppConfig
import appcontext.AppContextHolder
import database.DatabaseHelper
import database.DatabaseQueryTask
import database.DatabaseWriteTask
import database.FeedbackQueryCallback
import database.UserQueryCallback
import helpers.UiUtils
import io.reactivex.disposables.Disposable
import logging.Logger
import analytics.MixPanelTracker
import app.auth.token.TokenManager
import org.json.JSONObject
import scheduler.TaskScheduler
import session.UserSession
import app.events2.AppSettings
import storage.SecurePreferences
import app.flags.dispatch.FlagDispatcher
import app.feed.binding.StringUtils
import analytics.AnalyticsHelper
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ExecutionException

object ApplicationUtil {

    /**
     * Set to true near the end of clearApplicationData. While it is true, logoutIfSessionExpired
     * does nothing, and nothing in this object sets it back to false.
     */
    var loggingOut = false

    /**
     * Holds the lifecycle bus subscription. A non-null value makes subscribeLifecycleEvents return
     * at once, so only one handler is attached. It stays null if the bus had no event stream,
     * which lets a later call try again.
     */
    var lifecycleSubscription: Disposable? = null

    /**
     * Cleared at the end of clearApplicationData; nothing in this object reads it.
     */
    var dataCleared: Boolean = false

    /**
     * Logs out only when no logout is already under way and a session token is stored; with no
     * token the call does nothing. It passes isSessionExpired = false, so the logout analytics
     * event and the restart event are both sent.
     */
    fun logoutIfSessionExpired(isRestartApplication: Boolean) {
        if (!loggingOut)
            if (SfAppUtils.isNotNullOrEmpty(AppConfig.getSessionToken())) {
                Logger.log("Logout", "Logout called clearApplicationDataSharedPref")
                clearApplicationData(false, isRestartApplication)
            }
    }
    /**
     * Deletes depth-first, children before their directory, because a non-empty directory cannot
     * be deleted. It returns false at the first entry that fails and leaves the rest in place. For
     * a folder holding sub/b.txt, it deletes b.txt, then sub, then the folder.
     */
    fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            for (childName in file.list()) {
                if (!deleteRecursively(File(file, childName)))
                    return false
            }
        }
        return file.delete()
    }

    /**
     * Wipes local user state in a fixed order. isSessionExpired = true skips the logout analytics
     * and the restart event; isRestartApplication is only carried inside that event. Most of the
     * wiping, including setting loggingOut, runs only if the parent of the cache directory exists.
     */
    fun clearApplicationData(isSessionExpired: Boolean, isRestartApplication: Boolean) {

        // Resets the theme: from Android 10 the app follows the system setting, and on older
        // versions it is forced to light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        // Removes every notification the app has posted, so none stays visible after sign-out.
        val notificationManager =
            AppContextHolder.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

        // The parent of the cache directory is the app's private data folder; of its entries, only
        // the one named "cache" is deleted below.
        val cacheDirectory= AppContextHolder.instance.cacheDir
        val applicationDirectory= File(cacheDirectory.parent)


        // These three flags are cleared even when the data folder is missing, so the app treats
        // the user as signed out, unregistered and not onboarded.
        AppConfig.settings()
        AppConfig.setUserLoggedIn(false)
        AppConfig.settings()
        AppConfig.setRegistered(false)
        AppConfig.settings()
        AppConfig.setOnboardingDone(false)

        if (applicationDirectory.exists()) {
            val fileNames = applicationDirectory.list()
            // Only the entry named "cache" is removed. Every other entry in the data folder is
            // left untouched.
            for (targetFileName in fileNames) {
                if (targetFileName == "cache") {
                    val targetFile = File(applicationDirectory, targetFileName)
                    deleteRecursively(targetFile)
                }
            }
            // Deletes the splash.png that SplashFragment reads. The existence check covers the
            // case where deleting the cache folder has already removed it.
            val splashScreenImage = File(AppContextHolder.instance.cacheDir, "splash.png")
            if (splashScreenImage.exists()) {
                splashScreenImage.delete()
            }


            // A failure while resetting the stored user id or starting the database write is
            // logged, and the rest of the logout still runs.
            try {
                AppConfig.settings()
                AppConfig.setLastUserId("")
                DatabaseHelper.getInstance()
                DatabaseWriteTask(FlagDispatcher(28), 0).execute()
            } catch (e: Exception) {
                Logger.logException(e)
            }

            // Empties the in-memory cache only when it has items; a null list is left alone.
            val cachedItems = SfAppUtils.getCache().items
            if (cachedItems != null && cachedItems.size > 0) {
                cachedItems.clear()
            }

            UserSession.clear()

            // A logout that the caller marks as a session expiry sends neither the analytics event
            // nor the restart request.
            if (!isSessionExpired) {
                MixPanelTracker.track(MixPanelEvents.logOut, JSONObject())
                val event =
                    RestartApplicationModel("logout", isRestartApplication)
                // Creates the relay lazily with double-checked locking, so concurrent callers
                // share one instance.
                if (RestartEventRelay.instance == null) {
                    synchronized(RestartEventRelay::class.java) {
                        if (RestartEventRelay.instance == null) {
                            RestartEventRelay.instance = RestartEventRelay()
                        }
                    }
                }
                RestartEventRelay.instance?.dispatch(event)
            }

            AnalyticsTracker.setDefaultUserProperties()


            // Set before the restart call, so any logoutIfSessionExpired call from then on is
            // ignored.
            loggingOut = true

            Logger.log("Logout", "splashactivity called in clearApplicationDataSharedPref() in acmeapp.java")

            // The restart is requested first; the session, components, secure preferences,
            // settings, token and scheduler are cleared after it, on this same thread.
            AppContextHolder.restartApp()

            SessionCleaner.clear()
            // Components are reset, secure preferences cleared and settings reset, all before the
            // components are restored.
            AppContextHolder.instance.components.reset()
            val securePreferences = SecurePreferences(AppContextHolder.instance)
            // The secure preferences are cleared only when an editor is available.
            if (securePreferences.editor() != null) {
                securePreferences.editor().clear().apply()
            }
            AppSettings.reset()
            AppContextHolder.instance.components.restore()
            TokenManager.token = null
            dataCleared = false
            // The task scheduler is shut down last, after all other state has been cleared.
            TaskScheduler.shutdown()
        }


    }

        /**
         * Attaches a single lifecycle handler. Before subscribing, if an AppVersion is stored and
         * no session is active, it checks the database for a stored user and marks the user logged
         * in when one exists. setUserUpdatePending(false) runs on every call that gets past the
         * guard.
         */
        fun subscribeLifecycleEvents() {
            if (lifecycleSubscription != null) {
                return
            }
            var disposable: Disposable? = null
            // With no stored AppVersion, the default 0 skips the stored-user check entirely.
            if (AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getInt("AppVersion", 0) != 0 && !AppConfig.isSessionActive()) {
                Logger.log("DatabaseLog", "acmeapp class user update")
                DatabaseHelper.getInstance()
                var hasUser = false
                // The query runs on the thread pool, but get() blocks the calling thread until it
                // finishes. Any failure leaves hasUser false and the logged-in flag untouched.
                try {
                    hasUser = AppUtils.hasText(
                        DatabaseQueryTask(null as UserQueryCallback?)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            .get() as String?
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (hasUser) {
                    UiUtils.putBoolean(AppContextHolder.instance, "NextPageTokenPopular", Context.MODE_PRIVATE, "setUserLoggedIn", true)
                }
            }

        AppConfig.setUserUpdatePending(false)
            // Creates the bus lazily with double-checked locking.
            if (LifecycleEventBus.instance == null) {
                synchronized(LifecycleEventBus::class.java) {
                    if (LifecycleEventBus.instance == null) {
                        LifecycleEventBus.instance = LifecycleEventBus()
                    }
                }
            }
            val lifecycleEventBus = LifecycleEventBus.instance
            if (lifecycleEventBus != null) {
                val eventStream = lifecycleEventBus.eventStream
                // With no event stream nothing is subscribed, and disposable stays null.
                if (eventStream != null) {
                    disposable = eventStream
                        .subscribe { event: LifecycleEvent ->
                            if (AppContextHolder.initialized) {
                                // Background branch: notifies session listeners, logs the time
                                // spent since appOpenTime, stamps goneinactive and the last-active
                                // time, and arms the passcode flags for the next foreground.
                                if (event.isBackground) {
                                    if (AppConfig.isSessionActive()) {
                                        val sessionEvent = SessionEvent()
                                        // The session event is sent only while a session is
                                        // active; the bus is created lazily in the same way as the
                                        // lifecycle bus.
                                        if (SessionEventBus.instance == null) {
                                            synchronized(SessionEventBus::class.java) {
                                                if (SessionEventBus.instance == null) {
                                                    SessionEventBus.instance = SessionEventBus()
                                                }
                                            }
                                        }
                                        SessionEventBus.instance?.dispatch(sessionEvent)
                                    }
                                    val time =
                                        AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).getLong("appOpenTime", 0)
                                    // Whole elapsed seconds. For example, 125 000 ms gives 125 s,
                                    // logged as 125. With no stored "appOpenTime" the start is 0.
                                    val totalTimeSpent = (Date().time - time) / 1000L
                                    AnalyticsTracker.getInstance()

                                    // Here the duration is logged as a Long, while the foreground
                                    // branch logs its duration as a String.
                                    val bundle = Bundle()
                                    bundle.putString("user_id", AnalyticsHelper.getUserId())
                                    bundle.putLong("duration", totalTimeSpent)
                                    AppContextHolder.instance.analytics.logEvent(AnalyticsHelper.getEventName("APP_ACTIVE_TIME"), bundle)
                                    AppConfig.updateLastActive()

                                    AppConfig.settings()
                                    // goneinactive is the start time that the foreground branch
                                    // subtracts from to compute inactive time.
                                    val editor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular",  Context.MODE_PRIVATE).edit()
                                    editor.putLong("goneinactive", Date().time)
                                    editor.apply()
                                    val flag = true
                                    AnalyticsTracker.getInstance()
                                    val logBundle = Bundle()

                                    logBundle.putString("user_id", AnalyticsHelper.getUserId())

                                    AppContextHolder.instance.analytics.logEvent(
                                        AnalyticsHelper.getEventName("APP_BACKGROUND"), logBundle
                                    )
                                    val backgroundTime = Date().time
                                    AppConfig.settings()
                                    AppConfig.setLastActiveTime(backgroundTime)
                                    // These four flags tell the foreground check that the app is
                                    // returning from background: a passcode is wanted, and none
                                    // has been shown or validated yet.
                                    SfAppUtils.passcodeRequired = true
                                    SfAppUtils.returnedFromBackground = flag
                                    SfAppUtils.passcodeShown = false
                                    SfAppUtils.passcodeValidated = false
                                } else if (event.isForeground) {

                                    // Foreground branch: sends a session event with resumed set,
                                    // stamps a new appOpenTime, logs inactive-time and foreground
                                    // analytics, resends feedback, and makes the passcode
                                    // decision.
                                    if (AppConfig.isSessionActive()) {
                                        val sessionEvent = SessionEvent()
                                        sessionEvent.resumed = true
                                        if (SessionEventBus.instance == null) {
                                            synchronized(SessionEventBus::class.java) {
                                                if (SessionEventBus.instance == null) {
                                                    SessionEventBus.instance = SessionEventBus()
                                                }
                                            }
                                        }
                                        SessionEventBus.instance?.dispatch(sessionEvent)
                                    }

                                    val editor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                                    // This is the start time that the next background event
                                    // measures from.
                                    editor.putLong("appOpenTime", Date().time)
                                    editor.apply()

                                    AppConfig.updateLastActive()
                                    AnalyticsTracker.getInstance()

                                    val logBundle = Bundle()
                                    logBundle.putString("user_id", AnalyticsHelper.getUserId())
                                    // Seconds since goneinactive, as text. A missing key defaults
                                    // to the current time and gives 0, and 42 500 ms away is
                                    // logged as "42".
                                    val timeLogged =
                                        StringUtils.concat(
                                            StringBuilder(),
                                            (Date().time - AppSettings.preferences.getLong(
                                                "goneinactive",
                                                Date().time
                                            )) / 1000L,
                                            ""
                                        )
                                    logBundle.putString("duration", timeLogged)

                                    AppContextHolder.instance.analytics.logEvent(
                                        AnalyticsHelper.getEventName("EVENT_INACTIVE_TIME"), logBundle
                                    )

                                    val foregroundBundle = Bundle()
                                    foregroundBundle.putString("user_id", AnalyticsHelper.getUserId())

                                    AppContextHolder.instance.analytics.logEvent(
                                        AnalyticsHelper.getEventName("APP_FOREGROUND"),foregroundBundle
                                    )
                                    AppContextHolder.instance.bus.main().post(FlagDispatcher(0))


                                    AnalyticsTracker.updateUserProperties()

                                   // When feedbackDataDirty is set, the stored feedback is resent
                                   // at most five times. The counter rises 0→1 on the first
                                   // foreground, the fifth try leaves it at 5, and from then on
                                   // the check fails. The counter is raised before the query, so a
                                   // failed or empty query still uses up a try, and the dirty flag
                                   // is not cleared here.
                                   if ((PreferenceStore.getInstance().preferences as SharedPreferences).getBoolean("feedbackDataDirty",  false)) {
                                       PreferenceStore.getInstance()
                                       val appOpenCount =  AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).
                                       getInt( "feedbackCount", 0)
                                        if (appOpenCount < 5) {

                                            PreferenceStore.getInstance()
                                            val editor = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE).edit()
                                            editor.putInt("feedbackCount", appOpenCount + 1)
                                            editor.apply()
                                            DatabaseHelper.getInstance()
                                            var helpFeedback: HelpFeedback? = null

                                            // Blocks the calling thread until the query finishes.
                                            // An execution or interruption error leaves
                                            // helpFeedback null, and nothing is sent.
                                            try {
                                                helpFeedback =
                                                    DatabaseQueryTask(null as FeedbackQueryCallback?)
                                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                                                        .get() as HelpFeedback?
                                            } catch (e: ExecutionException) {
                                                e.printStackTrace()
                                            } catch (e: InterruptedException) {
                                                e.printStackTrace()
                                            }

                                            if (helpFeedback != null) {
                                                val hashMap = HashMap<String, Any?>()
                                                hashMap["feedbackMsg"] = helpFeedback.feedbackMessage
                                                hashMap["helpTopics"] = helpFeedback.helpTopics
                                                hashMap["pageUrl"] = ""
                                                hashMap["pageTitle"] = ""
                                                // The value is stored as an integer, and only 1
                                                // counts as true.
                                                hashMap["emailProductResearch"] =
                                                    helpFeedback.emailProductResearch == 1
                                                val helpRepository = HelpRepositoryProvider.getHelpRepository()
                                                // Nothing is submitted when no help repository is
                                                // available.
                                                helpRepository?.submitFeedback(hashMap)
                                            }
                                        }

                                    }



                                    if (AppConfig.isCustomHeaderEnabled()) {
                                        val itemCount = SfAppUtils.passcodeRequired
                                        val dirtyDataCount = TimeUtils.isDebug
                                    }

                                    // The passcode decision runs only when
                                    // mobileAppAdditionalSecurityEnabled is stored as true.
                                    // Otherwise passcodeRequired keeps the value set by the
                                    // background branch.
                                    if (AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular",Context.MODE_PRIVATE).getBoolean("mobileAppAdditionalSecurityEnabled",  false)){
                                        val currentTime = Date().time
                                        AppConfig.settings()
                                        // A missing currenttime defaults to now, which gives 0
                                        // elapsed seconds.
                                        val lastActiveTime = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular",Context.MODE_PRIVATE)
                                            .getLong("currenttime", Date().time)
                                        // Whole seconds spent since the recorded time
                                        val valueInSeconds =
                                            (currentTime - lastActiveTime) / 1000L
                                        val dataFlattener = SfAppUtils.passcodeRequired
                                        AppConfig.settings()
                                        // With a security token and more than 15 s elapsed, the
                                        // passcode is required and the last active time is set to
                                        // 0.
                                        if (SfAppUtils.isNotNullOrEmpty(
                                                AppConfig.getSecurityToken()
                                            ) && valueInSeconds > 15
                                        ) {
                                            SfAppUtils.passcodeRequired = true
                                            AppConfig.settings()
                                            AppConfig.setLastActiveTime(0)
                                        } else {


                                            AppConfig.settings()
                                            // Exactly 15 s fails both tests, so it lands in the
                                            // final else and the passcode is required. Under 15 s,
                                            // the passcode is skipped only if the app returned
                                            // from background and no passcode is in progress. For
                                            // example, 10 s with returnedFromBackground true and
                                            // passcodeInProgress false gives false. Without a
                                            // security token the passcode is always required.
                                            if (SfAppUtils.isNotNullOrEmpty(
                                                    AppConfig.getSecurityToken()
                                                ) && valueInSeconds < 15
                                            ) {

                                                SfAppUtils.passcodeRequired =
                                                    !(SfAppUtils.returnedFromBackground && !SfAppUtils.passcodeInProgress)
                                            } else {
                                                SfAppUtils.passcodeRequired = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
            }
            // Stores null when no stream existed, so a later call can still subscribe.
            lifecycleSubscription = disposable
        }
    }
