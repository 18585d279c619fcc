package util

import android.os.Bundle
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse

/** Typed reads of fragment arguments (API 33 and later). */
object BundleUtils {
    /** Puts the signed-in user's id under [userKey] and [value] under [key]. */
    @JvmStatic
    fun putUserEntry(bundle: Bundle, userKey: String, key: String, value: String?) =
        analytics.Analytics.putUserAndType(bundle, userKey, key, value)

    @JvmStatic
    fun getSurveyResponse(bundle: Bundle): SurveyResponse? =
        bundle.getParcelable("surveyResponse", SurveyResponse::class.java)
}
