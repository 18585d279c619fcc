/*
 * Wraps one of three stores, chosen by the constructor's mode, and exposes typed accessors over
 * it. getPrefsInstance builds the mode 2 instance, backed by app-private SharedPreferences, which
 * is the one the preference getters and setters work on. getInstance builds a mode 0 instance
 * whose store is a PublishSubject, and migrate needs a mode 1 instance holding Room migrations.
 * Accessors cast the store, so calling one on an instance of another mode throws
 * ClassCastException. The companion also keeps the file-upload setting in AccountSession, backed
 * by SecureStorage when storage is available.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.room.migration.Migration
import appcontext.AppContextHolder
import com.oblalin.aurora.zeus.update.model.AppUpdateState
import com.oblalin.aurora.zeus.utils.ZeusUtils
import io.reactivex.subjects.PublishSubject
import account.AccountSession
import storage.SecureStorage
import storage.StorageStatus
import java.util.LinkedHashMap
import java.util.TreeMap

class AppPreferences {

    companion object {
        @get:JvmName("prefsInstanceField")
        var prefsInstance: AppPreferences? = null
        @get:JvmName("instanceField")
        var instance: AppPreferences? = null

        /**
         * Double-checked locking: the second null test inside the lock stops two threads that both
         * saw null from each creating an instance. This instance is mode 0, so its store is a
         * PublishSubject, not preferences.
         */
        fun getInstance(): AppPreferences {
            if (instance == null) {
                synchronized(AppPreferences::class.java) {
                    if (instance == null) {
                        instance = AppPreferences(0)
                    }
                }
            }
            return instance!!

        }

        /**
         * Creates the mode 2 instance on first call. Only this kind of instance can serve the
         * preference accessors.
         */
        fun getPrefsInstance(): AppPreferences {
            if (prefsInstance == null) {
                prefsInstance = AppPreferences(2)
            }
            return prefsInstance!!

        }

        /**
         * The session copy is always updated. The secure copy is written only when StorageStatus
         * reports storage available, so otherwise the value lives only in the session.
         */
        fun setFileUploadSetting(setting: String?) {
            AccountSession.fileUploadAllowed = setting
            if (StorageStatus.isAvailable()) {
                SecureStorage.putString("isFileUploadAllowd", setting)
            }
        }

        /**
         * Lookup order is the session value, then secure storage, then the default "none". If
         * neither source gives a value that isValidString accepts, "none" is returned and also
         * written to the session, so the next call returns it without touching storage. A valid
         * stored value is returned but not copied into the session, so later reads go to storage
         * again.
         */
        val fileUploadSetting: String?
            get() {
                if (ZeusUtils.isValidString(AccountSession.fileUploadAllowed)) {
                    return AccountSession.fileUploadAllowed
                }
                var fileUploadSetting: String? = ""
                if (StorageStatus.isAvailable()) {
                    fileUploadSetting = SecureStorage.getString("isFileUploadAllowd")
                }
                if (!ZeusUtils.isValidString(fileUploadSetting)) {
                    fileUploadSetting = "none"
                    AccountSession.fileUploadAllowed = "none"
                }
                return fileUploadSetting
            }
    }

    // Mode 1 holds migrations, mode 2 the shared preferences, any other an event subject
    val store: Any

    /**
     * Mode 2 reads AppContextHolder.context, so that context must be set before the mode 2
     * instance is first built.
     */
    constructor(mode: Int) {
        store = when (mode) {
            1 -> LinkedHashMap<Int, TreeMap<Int, Migration>>()
            2 -> AppContextHolder.context.getSharedPreferences("simpplr_prefs", Context.MODE_PRIVATE)
            else -> PublishSubject.create<Any>()
        }
    }

    /**
     * Casts on every read, and throws ClassCastException on a mode 0 or mode 1 instance.
     */
    val preferences: SharedPreferences
        get() = store as SharedPreferences

    /**
     * Unchecked cast that is valid only on a mode 1 instance. The outer map is keyed by start
     * version and each inner TreeMap by end version.
     */
    @Suppress("UNCHECKED_CAST")
    private val backingStore: MutableMap<Int, TreeMap<Int, Migration>>
        get() = store as MutableMap<Int, TreeMap<Int, Migration>>

    /**
     * Example: migrations 1 to 2 and 1 to 3 share the inner map under key 1, ordered by end
     * version 2 then 3. Adding another 1 to 2 logs a warning and the newer object replaces the
     * older. Passing no migrations changes nothing.
     */
    fun migrate(vararg migrations: Migration) {
        for (migration in migrations) {
            var targetVersions = backingStore[migration.startVersion]
            if (targetVersions == null) {
                targetVersions = TreeMap()
                backingStore[migration.startVersion] = targetVersions
            }
            if (targetVersions.containsKey(migration.endVersion)) {
                Log.w("ROOM", "Overriding migration " + targetVersions[migration.endVersion].toString() + " with " + migration)
            }
            targetVersions[migration.endVersion] = migration
        }
    }

    /**
     * Falls back to the value of AppUpdateState.DoNothing when the key was never written.
     */
    val appUpdateCode: Int
        get() = preferences.getInt("appUpdateCode", AppUpdateState.DoNothing.value)

    fun isNativeVideoEnabled(): Boolean {
        return preferences.getBoolean("nativeVideoEnabled", false)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * readers in this process see the new value immediately. The setters below follow the same
     * pattern.
     */
    fun setAppUpdateDialogTimes(times: Int) {
        preferences.edit().putInt("appUpdateDialogTimes", times).apply()
    }

    fun setConnectedBoxAccount(connectedBoxAccount: Boolean) {
        preferences.edit().putBoolean("connectedBoxAccount", connectedBoxAccount).apply()
    }

    fun setConnectedGoogleDriveAccount(connectedGoogleDriveAccount: Boolean) {
        preferences.edit().putBoolean("connectedgoogleDriveAccount", connectedGoogleDriveAccount).apply()
    }

    fun setConnectedOneDriveAccount(connectedOneDriveAccount: Boolean) {
        preferences.edit().putBoolean("connectedoneDriveAccount", connectedOneDriveAccount).apply()
    }

    fun setEmailProductResearch(emailProductResearch: Boolean) {
        preferences.edit().putBoolean("emailProductResearch", emailProductResearch).apply()
    }

    fun setFeedbackEnabled(isFeedbackEnabled: Boolean) {
        preferences.edit().putBoolean("feedbackEnable", isFeedbackEnabled).apply()
    }

    fun setCrmEnabled(isCrmEnabled: Boolean) {
        preferences.edit().putBoolean("iscrmenabled", isCrmEnabled).apply()
    }

    fun setLaunchpadEnabled(isLaunchpadEnabled: Boolean) {
        preferences.edit().putBoolean("launcpadEnable", isLaunchpadEnabled).apply()
    }

    fun setNativeVideoEnabled(isNativeVideoEnabled: Boolean) {
        preferences.edit().putBoolean("nativeVideoEnabled", isNativeVideoEnabled).apply()
    }

    // Connected accounts and feature switches from the user config (ConfigResponseCallback).

    fun setHasConnectedBoxAccount(connected: Boolean) = setConnectedBoxAccount(connected)

    /**
     * These delegates write the same keys as the setConnected methods above, so either name
     * updates the same stored flag.
     */
    fun setHasConnectedGoogleDriveAccount(connected: Boolean) = setConnectedGoogleDriveAccount(connected)

    fun setHasConnectedOneDriveAccount(connected: Boolean) = setConnectedOneDriveAccount(connected)

    /**
     * Preference keys are case-sensitive, so any reader must use the exact spelling written here.
     */
    fun setHasConnectedDropboxAccount(connected: Boolean) {
        preferences.edit().putBoolean("connectedDropBoxAccount", connected).apply()
    }

    fun setHasConnectedSharePointAccount(connected: Boolean) {
        preferences.edit().putBoolean("connectedsharePointAccount", connected).apply()
    }

    fun setHasConnectedConfluenceAccount(connected: Boolean) {
        preferences.edit().putBoolean("connectedConfluenceAccount", connected).apply()
    }

    fun setConfluenceEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("isConfluenceEnabled", enabled).apply()
    }
}
