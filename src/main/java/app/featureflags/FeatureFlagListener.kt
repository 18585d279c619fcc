/*
 * Stores each flag evaluation from the feature-flag client as a boolean in AppSettings, with one
 * listener per flag. mode picks the destination: eight modes use dedicated AppSettings setters or
 * the mode-15 rule, and the rest look up their key in PREF_KEYS.
 */
package app.featureflags

import app.events2.AppSettings
import io.harness.cfsdk.cloud.events.EvaluationListener
import io.harness.cfsdk.cloud.model.Evaluation
import logging.Logger

/**
 * Keeps a feature flag's stored value in step when the flag service sends a new evaluation;
 * [mode] names the flag (see FlagDispatcher.authorizationSuccess, which registers one per flag).
 */
class FeatureFlagListener(val mode: Int) : EvaluationListener {

    override fun onEvaluation(evaluation: Evaluation) {
        // Parsed from the value's text: "true" in any case gives true, while "1", "yes" or a null
        // value give false.
        val value = evaluation.getValue<Any?>()?.toString().toBoolean()
        // Logs every evaluation, including modes that store nothing.
        Logger.log("FeatureFlag", "${evaluation.flag} -> $value")
        // The when cases and PREF_KEYS share no number, so each flag has one destination. A mode
        // found in neither, such as 30, writes nothing. For mode 15, a stored true stays until
        // AppSettings.reset clears the file.
        when (mode) {
            3 -> AppSettings.setVirtualAssistantEnabled(value)
            7 -> AppSettings.setRecognitionV2Apitouse(value)
            9 -> AppSettings.setIsSharepointConnectedManadatoryEnabled(value)
            14 -> AppSettings.setIsRecognitionHubFeatureEnabled(value)
            16 -> AppSettings.setZeusNewHireOnboarding(value)
            17 -> AppSettings.setIsGleanSearchEnabledHarness(value)
            19 -> AppSettings.setIsRecognitionRewardRedemptionFlowEnabled(value)
            // A migration once switched on stays on.
            15 -> if (value) AppSettings.prefs.edit().putBoolean("isMigrationEnabled", true).apply()
            else -> PREF_KEYS[mode]?.let { AppSettings.prefs.edit().putBoolean(it, value).apply() }
        }
    }

    companion object {
        /** Preference key of each flag that is stored as is. */
        private val PREF_KEYS = mapOf(
            1 to "newsletter_notifications_mobile",
            2 to "domainUpdate",
            4 to "isFeed2Enabled",
            5 to "employeeListeningEnabled",
            6 to "isSummariesDigestEnabled",
            8 to "is_profile_v2_enabled",
            10 to "is_content_recommendation_enabled",
            11 to "is_rich_text_enabled",
            12 to "is_smart_answer_enabled",
            13 to "mobileFileDownloadEnabled",
            18 to "elSurveysEnabled",
            20 to "zeus_mobile_push_settings",
            21 to "newRPEnabled",
            22 to "alerts",
            23 to "isMobileLanguageChangeEnabled",
            24 to "mobile_app_promotion_category",
            25 to "isContentNotificationParityEnable",
            26 to "isChatAppEnabled",
            27 to "isRecognitionRewardFlowEnable",
            28 to "isFormsSurveyEnabled",
            29 to "isEnterpriseSearchMFEEnabled"
        )
    }
}
