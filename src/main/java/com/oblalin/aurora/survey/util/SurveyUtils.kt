package com.oblalin.aurora.survey.util

import android.app.ActivityManager
import android.content.Context
import android.widget.Toast
import appcontext.AppContextHolder
import com.oblalin.aurora.survey.R
import com.oblalin.aurora.survey.repo.SurveyRepository

/** Present, not blank and not the text "null". */
fun String?.isValidString(): Boolean = !this.isNullOrBlank() && this != "null"

/** Helpers of the survey banner. */
object AppUtils {
    /** The message a reply carries when it was served while the device was offline. */
    const val INTENT_NETWORK_TOAST_MESSSAGE = "intent_network_toast_message"

    /** Whether the app is in the foreground (visible to the user). */
    @JvmStatic
    fun isRunning(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }
}

/** Preference files and keys of the survey banner. */
object Constants {
    const val SURVEY = "survey"
    const val NUMBER_OF_ACTIVE_SURVEY = "numberOfActiveSurvey"
    const val SURVEY_ALERT_LAST_DISMISSED = "surveyAlertLastDismissed"
    /** Result extras of the recognition screens: congratulated, the items changed and their list position. */
    const val INTENT_IS_CONGRATULATED = "isCongratulated"
    const val INTENT_LIST = "list"
    const val INTENT_POSITION = "position"
}

/** Integer values kept in a named preferences file. */
class SharedPrefRepoImpl {
    private fun prefs(file: String) = AppContextHolder.instance.getSharedPreferences(file, Context.MODE_PRIVATE)

    fun getIntSharedPref(file: String, key: String): Int = prefs(file).getInt(key, 0)

    fun setIntSharedPref(file: String, key: String, value: Int) = prefs(file).edit().putInt(key, value).apply()
}

/** Remembers when the survey banner was last closed. */
object SharedPrefUtils {
    @JvmStatic
    fun setSurveyAlertLastDismissInfo() {
        AppContextHolder.instance.getSharedPreferences(Constants.SURVEY, Context.MODE_PRIVATE).edit()
            .putLong(Constants.SURVEY_ALERT_LAST_DISMISSED, System.currentTimeMillis()).apply()
    }
}

object ToastUtils {
    @JvmStatic
    fun showToastNoInternet(context: Context) {
        Toast.makeText(context, R.string.no_internet_survey, Toast.LENGTH_SHORT).show()
    }
}

/** Hands the survey banner its repository. */
class HomeSurveyComponent private constructor() {
    class Builder {
        fun build() = HomeSurveyComponent()
    }

    fun inject(target: SurveyAlertUtils) {
        target.repository = SurveyRepository()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** The survey banner's helper; the survey graph gives it the survey repository. */
class SurveyUtils {
    @JvmField
    var surveyRepository: SurveyRepository? = null
}
