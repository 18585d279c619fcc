package core

import android.content.SharedPreferences
import com.oblalin.aurora.zeus.update.model.AppUpdateState
import io.reactivex.subjects.PublishSubject

/**
 * Holders the home screen reads: getInstance() holds the app's preferences file, feedbackChannel() the subject
 * on which in-app rating feedback messages (FeedbackMessageEvent) are posted.
 */
class AppPreferences private constructor(val value: Any) {

    /** The stored app update decision (AppUpdateState values). */
    fun getAppUpdateCode(): Int = (value as SharedPreferences).getInt("appUpdateCode", AppUpdateState.DoNothing.value)

    companion object {
        private val prefs by lazy { AppPreferences(app.settings.AppPreferences.getPrefsInstance().preferences) }
        private val feedback by lazy { AppPreferences(PublishSubject.create<Any>()) }

        @JvmStatic
        fun getInstance(): AppPreferences = prefs

        @JvmStatic
        fun feedbackChannel(): AppPreferences = feedback
    }
}
