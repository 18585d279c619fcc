/*
 * Runs one of several fixed actions chosen by the integer taskId given at construction, so one
 * Runnable type can be handed to an executor or handler and pick its work by code. Most codes
 * publish an event on a process-wide relay, creating that relay on first use with double-checked
 * locking so all runners share one instance. Codes 12 and 16 perform a full logout teardown: they
 * reset night mode, mark the user inactive, cancel notifications, delete cache files, queue a
 * database write, clear session state, signal a restart and wipe stored preferences. Other codes
 * close a shared client, reschedule a logger task, clear login state or drop a filter table.
 */
package app.task

import account.AccountSession
import app.analytics.AnalyticsTracker
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import appcontext.AppContextHolder
import config.AppConfig
import callbacks.RemovePermissionCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.sfcore.Application.ApplicationUtil
import com.oblalin.aurora.sfcore.home.fragment.MultiRoleCallback
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.CacheUtils
import com.oblalin.aurora.zeus.application.AppWebSocketHolder
import com.oblalin.aurora.zeus.utils.FeedDialogUtils
import app.config.ConfigRepository
import app.core.LoginStateEventRelay
import app.core.LoginState
import events.ProfileRowClickListener
import events.ProfileSocialViewHolder
import app.core.RestartApplicationModel
import app.core.RestartEventRelay
import app.core.SubjectHolderK
import io.harness.cfsdk.CfClient
import io.reactivex.disposables.Disposable
import locale.LocalePrefs
import logging.Logger
import app.settings.AppPreferences
import database.DatabaseWriteTask
import app.config.tasks.DatabaseTaskRunner
import session.UserSession
import app.events2.AppSettings
import analytics.AnalyticsHelper
import app.prefs.UserPrefs
import java.io.File
import java.security.SecureRandom
import java.util.Date

/**
 * taskId is fixed at construction and read only in run; codes 0 through 16 have their own
 * branches, and any other value falls to the else branch, which drops the custom filter table.
 */
class TaskRunner(val taskId: Int) : Runnable {
    override fun run() {
        // Branches do not share local state; one run only touches the global singletons its own
        // branch names.
        when (taskId) {
            0 -> {
                val unused = AlarmManagerSchedulerBroadcastReceiver.a_2
            }
            1 -> {
            }
            2 -> {
                val atkPrefs = AppSettings.atkPrefs
                // create the shared dispatcher on first use
                if (LoginStateEventRelay.instance == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a relay, while the outer check avoids taking the lock
                    // once the instance exists.
                    synchronized(LoginStateEventRelay::class.java) {
                        if (LoginStateEventRelay.instance == null) {
                            LoginStateEventRelay.instance = LoginStateEventRelay()
                        }
                    }
                }
                // Read after the lock so every thread uses the instance that the winning thread
                // assigned; the safe call skips dispatch if the field is still null.
                val dispatcher = LoginStateEventRelay.instance
                // Codes 2, 3, 4, 5, 7 and 8 all end here with a new LoginState event and differ
                // only by their number.
                dispatcher?.dispatch(LoginState())
            }
            // Identical to code 2: the relay is created on demand and sent a new LoginState.
            3 -> {
                val atkPrefs = AppSettings.atkPrefs
                if (LoginStateEventRelay.instance == null) {
                    synchronized(LoginStateEventRelay::class.java) {
                        if (LoginStateEventRelay.instance == null) {
                            LoginStateEventRelay.instance = LoginStateEventRelay()
                        }
                    }
                }
                val dispatcher = LoginStateEventRelay.instance
                dispatcher?.dispatch(LoginState())
            }
            4 -> {
                val atkPrefs = AppSettings.atkPrefs
                if (LoginStateEventRelay.instance == null) {
                    synchronized(LoginStateEventRelay::class.java) {
                        if (LoginStateEventRelay.instance == null) {
                            LoginStateEventRelay.instance = LoginStateEventRelay()
                        }
                    }
                }
                val dispatcher = LoginStateEventRelay.instance
                dispatcher?.dispatch(LoginState())
            }
            5 -> {
                val atkPrefs = AppSettings.atkPrefs
                if (LoginStateEventRelay.instance == null) {
                    synchronized(LoginStateEventRelay::class.java) {
                        if (LoginStateEventRelay.instance == null) {
                            LoginStateEventRelay.instance = LoginStateEventRelay()
                        }
                    }
                }
                val dispatcher = LoginStateEventRelay.instance
                dispatcher?.dispatch(LoginState())
            }
            6 -> {
                val atkPrefs = AppSettings.atkPrefs
                // Same lazy double-checked creation, applied to the holder of a boolean subject.
                if (SubjectHolderK.instance == null) {
                    synchronized(SubjectHolderK::class.java) {
                        if (SubjectHolderK.instance == null) {
                            SubjectHolderK.instance = SubjectHolderK()
                        }
                    }
                }
                // The !! relies on the block above having assigned instance before this read.
                val holder: SubjectHolderK = SubjectHolderK.instance!!
                try {
                    // The subject can be null before the holder is wired up; the
                    // NullPointerException from !! is caught and printed, so the task ends without
                    // throwing.
                    holder.subject!!.onNext(true)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            7 -> {
                val atkPrefs = AppSettings.atkPrefs
                if (LoginStateEventRelay.instance == null) {
                    synchronized(LoginStateEventRelay::class.java) {
                        if (LoginStateEventRelay.instance == null) {
                            LoginStateEventRelay.instance = LoginStateEventRelay()
                        }
                    }
                }
                val dispatcher = LoginStateEventRelay.instance
                dispatcher?.dispatch(LoginState())
            }
            8 -> {
                val atkPrefs = AppSettings.atkPrefs
                if (LoginStateEventRelay.instance == null) {
                    synchronized(LoginStateEventRelay::class.java) {
                        if (LoginStateEventRelay.instance == null) {
                            LoginStateEventRelay.instance = LoginStateEventRelay()
                        }
                    }
                }
                val dispatcher = LoginStateEventRelay.instance
                dispatcher?.dispatch(LoginState())
            }
            9 -> {
                // delay of 4 to 6 seconds
                val delaySeconds: Int = SecureRandom().nextInt(3) + 4
                val editor = AppSettings.mainPrefs.edit()
                // The current wall-clock time in epoch milliseconds is stored, and apply queues
                // the write to disk asynchronously instead of blocking.
                editor.putLong("nptime", Date().time)
                editor.apply()
                val pendingTask = Logger.pendingTask
                val handler = Logger.handler
                // If the logger has no pending runnable or no handler yet, nothing is scheduled
                // and only the timestamp is saved.
                if (pendingTask != null && handler != null) {
                    // Seconds become milliseconds for postDelayed; nextInt(3) returns 0, 1 or 2,
                    // so a draw of 2 gives 6 seconds and a delay of 6000 ms.
                    handler.postDelayed(pendingTask, (delaySeconds * 1000).toLong())
                }
            }
            // Closes the client instance returned by its shared singleton getter.
            10 -> CfClient.getInstance().close()
            11 -> {
                // The row click listener is created lazily with the same double-checked locking as
                // the relays above.
                if (ProfileRowClickListener.instance == null) {
                    synchronized(ProfileRowClickListener::class.java) {
                        if (ProfileRowClickListener.instance == null) {
                            ProfileRowClickListener.instance = ProfileRowClickListener()
                        }
                    }
                }
                val listener = ProfileRowClickListener.instance
                if (listener != null) {
                    // A new view holder marked shown but disabled is pushed to the listener's
                    // subject; any exception, including one from a null subject, is printed and
                    // swallowed.
                    val viewHolder = ProfileSocialViewHolder()
                    viewHolder.isShown = true
                    viewHolder.isEnabled = false
                    try {
                        listener.subject!!.onNext(viewHolder)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            12 -> {
                // Android 10 (API 29) and later follow the system dark theme, while earlier
                // versions are forced to light mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                AppConfig.getInstance()!!.userStatus = "InActive"
                AnalyticsTracker.logLogout()
                // When a logout is already in progress, teardown continues only if the status
                // reads inactive and the stored user id passes the session-id check; otherwise run
                // returns and nothing below happens.
                if (ApplicationUtil.loggingOut) {
                    if (!AppConfig.getInstance()!!.userStatus.equals("InActive", true)) return
                    if (!AppUtils.isValidSessionId(
                            AppConfig.getInstance()!!.userId
                        )
                    ) return
                }
                // Cancels every notification this app has posted.
                val notificationManager = AppContextHolder.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                val holder = AppUtils.getHolder()
                // Empties the holder's list in place when it has items; a null list is left as it
                // is.
                if (holder.items != null && holder.items!!.size > 0) holder.items!!.clear()
                AppConfig.getInstance()!!.isLoggedIn = false
                AppConfig.getInstance()!!.isSyncing = false
                AppConfig.getInstance()!!.isFullSync = false
                var dir = AppContextHolder.instance.cacheDir
                var file =
                    File(AppContextHolder.instance.cacheDir, "splash.png")
                // The saved splash image in the cache directory is removed before the wider cache
                // sweep.
                if (file.exists()) {
                    file.delete()
                }
                // dir becomes the parent of the cache directory, so the loop below scans its
                // entries and recursively deletes only the one named cache.
                dir = File(dir.parent)
                if (dir.exists()) {
                    val children = dir.list()
                    // list returns null on an I/O error, and the !! then throws out of run before
                    // the rest of the teardown.
                    for (child in children!!) {
                        if (child == "cache") {
                            ApplicationUtil.deleteRecursively(File(dir, child))
                        }
                    }
                    // Clearing the token and starting the database write are wrapped so a failure
                    // is logged and the remaining teardown still runs.
                    try {
                        AppConfig.getInstance()!!.userToken = ""
                        AppPreferences.getInstance()
                        val task = DatabaseWriteTask(RemovePermissionCallback(29), 0)
                        task.execute()
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                    val idToken = UserSession.token
                    UserSession.clear()
                    // A restart request tagged logout, with both flags false, is sent on the
                    // restart relay, which is created on demand with the same locking pattern.
                    val model = RestartApplicationModel("logout", false, false)
                    if (RestartEventRelay.instance == null) {
                        synchronized(RestartEventRelay::class.java) {
                            if (RestartEventRelay.instance == null) {
                                RestartEventRelay.instance = RestartEventRelay()
                            }
                        }
                    }
                    val relay = RestartEventRelay.instance
                    relay?.dispatch(model)
                    // Setting the flag makes any later run of this code go through the guard at
                    // the top of the branch.
                    ApplicationUtil.loggingOut = true
                    Logger.logInfo(
                        "Logout",
                        " splashactivity called in clearApplicationDataSharedPrefAtpermissionremoved() in simppplr.java"
                    )
                }
                // These resets run whenever the guard passed, even when the parent directory did
                // not exist and the block above was skipped.
                AnalyticsTracker.setDefaultUserProperties()
                CacheUtils.clearCache()
                AppContextHolder.instance.store.clearStore()
                val localePrefs = LocalePrefs(AppContextHolder.instance)
                if (localePrefs.editor != null) {
                    localePrefs.editor!!.clear().apply()
                }
                AppSettings.clearReleaseVersion()
                AppContextHolder.instance.store.resetStore()
                // The holder's instance is cleared last, after its store and locale preferences
                // have been used.
                AppContextHolder.clearInstance()
            }
            13 -> {
                // Reads the flag value and touches the preferences singleton, then drops the
                // custom filter table from the database built with the current context.
                val isFlagEnabled = ConfigRepository.isFlagEnabled
                AppPreferences.getInstance()
                AppDatabase.getInstance(
                    AppContextHolder.instance
                ).dbQueries.deleteCustomFilterTable()
            }
            // Code 14 clears and code 15 resets the login state through static helpers on the
            // login screen class.
            14 -> LoginActivity.clearLoginState()
            15 -> LoginActivity.resetLoginState()
            16 -> {
                // Follows the same sequence as code 12, but keeps user state in UserPrefs, logs
                // through the analytics helper and also disposes the websocket subscription.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                UserPrefs.setUserActive("InActive")
                AnalyticsHelper.getInstance()!!.logLogout()
                // While a logout is in progress, the teardown continues only if the stored status
                // is inactive and the bundle code is valid; otherwise run returns early.
                if (AppWebSocketHolder.isLoggingOut) {
                    if (!UserPrefs.getUserActive().equals("InActive", true)) return
                    if (!AppUtils.isValidBundleCode(UserPrefs.getBundleCode())) return
                }
                val notificationManager = AppContextHolder.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                val cache = AppUtils.getCache()
                if (cache.items != null && cache.items!!.size > 0) cache.items!!.clear()
                // In place of the login and sync flags that code 12 resets, three mode flags are
                // switched off.
                UserPrefs.setMaintenanceModeEnabled(false)
                UserPrefs.setSegmentationInProgress(false)
                UserPrefs.setSegmentEnabled(false)
                var dir = AppContextHolder.instance.cacheDir
                var file =
                    File(AppContextHolder.instance.cacheDir, "splash.png")
                if (file.exists()) {
                    file.delete()
                }
                dir = File(dir.parent)
                if (dir.exists()) {
                    val children = dir.list()
                    for (child in children!!) {
                        if (child == "cache") {
                            AppWebSocketHolder.deleteRecursively(File(dir, child))
                        }
                    }
                    // As in code 12, a failure while clearing the instance URL or starting the
                    // write is logged and the teardown goes on.
                    try {
                        UserPrefs.setOrgSfInstanceUrl("")
                        DatabaseTaskRunner.getInstance()
                        val task = DatabaseWriteTask(
                            MultiRoleCallback(6),
                            1
                        )
                        task.execute()
                    } catch (e: Exception) {
                        com.google.firebase.b_2.logException(e)
                    }
                    val idToken = AccountSession.token
                    AccountSession.clear()
                    // Disposing the websocket subscription stops its stream before the restart
                    // event is sent.
                    val subscription: Disposable? = AppWebSocketHolder.webSocketSubscription
                    if (subscription != null) {
                        subscription.dispose()
                    }
                    if (RestartEventRelay.instance == null) {
                        synchronized(RestartEventRelay::class.java) {
                            if (RestartEventRelay.instance == null) {
                                RestartEventRelay.instance = RestartEventRelay()
                            }
                        }
                    }
                    val relay = RestartEventRelay.instance
                    relay?.dispatch(RestartApplicationModel("logout", false, false))
                    // Marks the logout as in progress, so a repeat run of code 16 goes through the
                    // guard above.
                    AppWebSocketHolder.isLoggingOut = true
                    com.google.firebase.b_2.logInfo(
                        "Logout",
                        " splashactivity called in clearApplicationDataSharedPrefAtpermissionremoved() in simppplr.java"
                    )
                }
                // Resets analytics user properties and requests a new push token before local
                // state is wiped.
                AnalyticsHelper.getInstance()!!.resetUserProperties()
                FeedDialogUtils.regenerateFcmToken()
                // Unlike code 12, the holder is cleared before its store and locale preferences
                // are reset, so the calls after this one go through AppContextHolder.instance
                // after the clear.
                AppContextHolder.clearInstance()
                AppContextHolder.instance.store.clearStore()
                val localePrefs = LocalePrefs(AppContextHolder.instance)
                if (localePrefs.editor != null) {
                    localePrefs.editor!!.clear().apply()
                }
                AppSettings.clearReleaseVersion()
                AppContextHolder.instance.store.resetStore()
            }
            else -> {
                // Any unlisted code drops the custom filter table through the second database
                // class, after touching the task runner singleton.
                DatabaseTaskRunner.getInstance()
                com.oblalin.aurora.commons.database.zeus.AppDatabase.getInstance(
                    AppContextHolder.instance
                ).dbQueries.deleteCustomFilterTable()
            }
        }
    }
}
