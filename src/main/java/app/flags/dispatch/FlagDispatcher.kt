/*
 * Bundles implementations of many unrelated library callback interfaces in one class, with the
 * constructor's integer choosing the branch wherever a method has several. The object keeps no
 * mutable state of its own. Its methods read or write application-wide singletons such as
 * AppSettings, AppConfig, shared preferences and the feature-flag client. The longest path is the
 * flag client's authorization callback, which reads each remote flag once, copies its value into
 * settings or preferences and registers a listener for later changes. The other methods are short
 * adapters: payload encoding and gzip wrapping, transport redirects, device and install info
 * strings, colour curves, paging-token resets and several no-ops.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")

package app.flags.dispatch

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout
import androidx.compose.foundation.n_2
import androidx.compose.foundation.pager.u_2
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.OffsetMapping
import androidx.core.util.Predicate
import app.core.LoginStateEventRelay
import app.core.LoginState
import app.events2.AppSettings
import app.featureflags.EventPublishTask
import app.featureflags.FeatureFlagListener
import app.task.TaskRunner
import appcontext.AppContextHolder
import com.bugfender.sdk.LogLevel
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.retries.RetryStrategy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.x_2
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.rudderstack.android.sdk.core.util.FunctionUtils
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.DbEventListener
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.networking.interceptor.zeus.HttpLoggingInterceptor
import config.AppConfig
import event.EventData
import io.harness.cfsdk.CfClient
import io.harness.cfsdk.cloud.events.AuthCallback
import io.harness.cfsdk.cloud.events.AuthResult
import io.harness.cfsdk.cloud.model.AuthInfo
import logging.Logger
import proto.ProtoPayload
import transport.TransportRequest
import transport.TransportResponse
import content.ContentDocumentUtils
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream
import kotlin.math.pow

/**
 * Shared implementation of several callback interfaces; [variant] selects the behaviour
 * of the methods that have more than one.
 */
class FlagDispatcher(val variant: Int) :
        OnCompleteListener<Any>,
        SnapPositionInLayout,
        DoubleFunction, VisualTransformation,
        Predicate<Any>,
        RetryStrategy<Any, Any>,
        TransportScheduleCallback,
        TextInputLayout.LengthCounter,
        LibraryVersionComponent.VersionExtractor<Any>,
        ComponentRegistrarProcessor, Deferred.DeferredHandler<Any>,
        OnFailureListener,
        Transformer<Any, Any>,
        Continuation<Any, Any>,
        SuccessContinuation<Any, Any>,
        FunctionUtils.Function<Any, Any>,
        ActivityResultCallback<Any>, Picasso.Listener,
        AuthCallback,
        HttpLoggingInterceptor.Logger,
        DbEventListener, ComponentFactory<Any> {

    /**
     * Ignores the incoming result and returns the task that ContentDocumentUtils.forResult builds
     * from null, so a chained success step receives no value from the previous one.
     */
    override fun then(result: Any?): Task<Any> = ContentDocumentUtils.forResult(null)

    /**
     * The task is never inspected: variant 17 yields the fixed value 403 and every other variant
     * yields -1, whether the task succeeded or failed.
     */
    override fun then(task: Task<Any>): Any =
            when (variant) {
                17 -> 403
                else -> -1
            }

    /**
     * Chooses a serialization by variant: 16, 19 and 20 turn the value into bytes, and every other
     * variant treats the value as an output stream and returns it wrapped for gzip compression.
     * Each branch casts the value, so a value of the wrong type throws ClassCastException rather
     * than returning null.
     */
    override fun apply(value: Any): Any? =
            when (variant) {
                16 -> {
                    val encoder = com.google.firebase.crashlytics.internal.model.serialization.b_2.a
                    // The charset is named explicitly so the bytes do not depend on the platform
                    // default charset.
                    encoder.encode(value).toByteArray(Charset.forName("UTF-8"))
                }
                19 -> x_2.a_2.x(value as EventData)
                // Only a ProtoPayload is accepted here; its own toByteArray produces the result.
                20 -> (value as ProtoPayload).toByteArray()
                else -> {
                    // Starts as null so that when construction fails the method returns null
                    // instead of a stream.
                    var gZIPOutputStream: GZIPOutputStream? = null
                    try {
                        // The GZIPOutputStream constructor writes the gzip header to the wrapped
                        // stream at once, which is why it can throw IOException; whoever receives
                        // the stream must finish or close it for the gzip trailer to be written.
                        gZIPOutputStream = GZIPOutputStream(value as OutputStream?)
                    } catch (e: IOException) {
                        com.rudderstack.android.sdk.core.n_2.e(e)
                        e.printStackTrace()
                    }
                    // Either the wrapping stream or null after a logged IOException.
                    gZIPOutputStream
                }
            }

    /**
     * Copies remote flag values into local settings only when authorization succeeded and
     * AppSettings reports migration as not enabled. For each flag it reads the value with a
     * default, stores it under a preference key or through an AppSettings setter, then registers a
     * FeatureFlagListener with its own index so later changes are tracked. Steps run in sequence
     * on the calling thread, so an exception partway leaves earlier flags stored and later ones
     * untouched.
     */
    override fun authorizationSuccess(cfInfo: AuthInfo, cfResult: AuthResult) {
        // Example: isSuccess true with migration disabled runs the whole sync; isSuccess false, or
        // migration enabled, skips to the error log at the end.
        if (cfResult.isSuccess && !AppSettings.isMigrationEnabled()) {
            Logger.log("Login", "Successfully initialized harness client")
            // odin_company_values is evaluated here only to be logged; its value is not stored,
            // though a listener is registered for it on the next line.
            Log.i("SDKInit flagValue zu_newsletter_appconfig_internal", CfClient.getInstance().boolVariation("odin_company_values", false).toString())
            CfClient.getInstance().registerEvaluationListener("odin_company_values", FeatureFlagListener(0))
            val feedV2: Boolean = CfClient.getInstance()!!.boolVariation("feed_v2", false)
            val prefs = AppSettings.prefs
            // The return value of putBooleanThenCfClient receives the listener registration. The
            // preference key isFeed2Enabled differs from the flag name feed_v2, so code reading
            // the value must use the preference key; most keys below are split the same way.
            n_2.putBooleanThenCfClient(prefs, "isFeed2Enabled", feedV2).registerEvaluationListener("feed_v2", FeatureFlagListener(4))
            val searchGleanIntegration: Boolean = CfClient.getInstance()!!.boolVariation("search_glean_integration", false)
            AppSettings.setIsGleanSearchEnabledHarness(searchGleanIntegration)
            CfClient.getInstance().registerEvaluationListener("search_glean_integration", FeatureFlagListener(17))
            val recognitionCreateFeedPostV2: Boolean = CfClient.getInstance()!!.boolVariation("recognition_create_feed_post_v2", false)
            AppSettings.setRecognitionV2Apitouse(recognitionCreateFeedPostV2)
            CfClient.getInstance().registerEvaluationListener("recognition_create_feed_post_v2", FeatureFlagListener(7))
            val recognitionEnabled: Boolean = CfClient.getInstance()!!.boolVariation("recognition_enabled", false)
            AppSettings.setIsRecognitionHubFeatureEnabled(recognitionEnabled)
            CfClient.getInstance().registerEvaluationListener("recognition_enabled", FeatureFlagListener(14))
            val mobileSharepointConnectMandatory: Boolean = CfClient.getInstance()!!.boolVariation("mobile_sharepoint_connect_mandatory", false)
            AppSettings.setIsSharepointConnectedManadatoryEnabled(mobileSharepointConnectMandatory)
            CfClient.getInstance().registerEvaluationListener("mobile_sharepoint_connect_mandatory", FeatureFlagListener(9))
            val microsoftTeamsIntegrationV0: Boolean = CfClient.getInstance()!!.boolVariation("microsoftTeamsIntegration_v0", false)
            Logger.log("Login", "microsoftTeamsIntegration_v0 -> $microsoftTeamsIntegrationV0")
            // Written straight to preferences with no evaluation listener, so this value changes
            // only when this callback runs again; TSA_hide_people and mobile_profile_edit_enabled
            // below are handled the same way.
            prefs.edit().putBoolean("microsoftTeamsIntegration_v0", microsoftTeamsIntegrationV0).apply()
            val peopleV2Profile: Boolean = CfClient.getInstance()!!.boolVariation("people_v2_profile", false)
            n_2.putBooleanThenCfClient(prefs, "is_profile_v2_enabled", peopleV2Profile).registerEvaluationListener("people_v2_profile", FeatureFlagListener(8))
            val searchSmartAnswers: Boolean = CfClient.getInstance()!!.boolVariation("search_smart_answers", false)
            n_2.putBooleanThenCfClient(prefs, "is_smart_answer_enabled", searchSmartAnswers).registerEvaluationListener("search_smart_answers", FeatureFlagListener(12))
            val tSAHidePeople: Boolean = CfClient.getInstance()!!.boolVariation("TSA_hide_people", false)
            prefs.edit().putBoolean("TSA_hide_people", tSAHidePeople).apply()
            // Both must hold: the flag is on and preferences mark the user as
            // IsUserNonEmployeeType, which counts as false when the key has never been written.
            if (tSAHidePeople && prefs.getBoolean("IsUserNonEmployeeType", false)) {
                // Double-checked creation, so concurrent callers share one LoginStateEventRelay
                // instance.
                if (LoginStateEventRelay.instance == null) {
                    synchronized(LoginStateEventRelay::class.java) {
                        if (LoginStateEventRelay.instance == null) {
                            LoginStateEventRelay.instance = LoginStateEventRelay()
                        }
                    }
                }
                val loginStateRelay = LoginStateEventRelay.instance
                // The relay dispatches a LoginState built with false and true; nothing else in
                // this method reads that state.
                loginStateRelay?.dispatch(LoginState(false, true))
            }
            // Defaults to true, unlike most flags here, so rich text stays enabled when the client
            // cannot supply a value.
            val mobileRichTextTilesEnabled: Boolean = CfClient.getInstance()!!.boolVariation("mobile_rich_text_tiles_enabled", true)
            n_2.putBooleanThenCfClient(prefs, "is_rich_text_enabled", mobileRichTextTilesEnabled).registerEvaluationListener("mobile_rich_text_tiles_enabled", FeatureFlagListener(11))
            val mobileProfileEditEnabled: Boolean = CfClient.getInstance()!!.boolVariation("mobile_profile_edit_enabled", false)
            prefs.edit().putBoolean("profile_edit_enabled", mobileProfileEditEnabled).apply()
            val virtualAssistantEnabled: Boolean = CfClient.getInstance()!!.boolVariation("virtual_assistant_enabled", false)
            AppSettings.setVirtualAssistantEnabled(virtualAssistantEnabled)
            CfClient.getInstance().registerEvaluationListener("virtual_assistant_enabled", FeatureFlagListener(3))
            // The old stored value must be read before the write on the next lines; reading it
            // afterwards would always match, and no change would be detected. A missing key counts
            // as true.
            val wasRecommendationEnabled = prefs.getBoolean("is_content_recommendation_enabled", true)
            val deAiContentRecommendationService: Boolean = CfClient.getInstance()!!.boolVariation("de_ai_content_recommendation_service", true)
            n_2.putBooleanThenCfClient(prefs, "is_content_recommendation_enabled", deAiContentRecommendationService).registerEvaluationListener("de_ai_content_recommendation_service", FeatureFlagListener(10))
            // Read back from preferences rather than taken from the flag, so the comparison
            // reflects what was actually stored.
            val isRecommendationEnabled = prefs.getBoolean("is_content_recommendation_enabled", true)
            // Example: stored true and flag now false gives true != false, so the publish task is
            // posted; stored true and flag true posts nothing.
            if (wasRecommendationEnabled != isRecommendationEnabled) {
                // Runs on the main thread after 5000 ms, passing the new stored value.
                Handler(Looper.getMainLooper()).postDelayed(EventPublishTask(isRecommendationEnabled), 5000L)
            }
            val zeusContentNotificationParityV1: Boolean = CfClient.getInstance()!!.boolVariation("zeusContentNotificationParity_v1", false)
            n_2.putBooleanThenCfClient(prefs, "isContentNotificationParityEnable", zeusContentNotificationParityV1).registerEvaluationListener("zeusContentNotificationParity_v1", FeatureFlagListener(25))
            val zeusNewHireOnboardingV1: Boolean = CfClient.getInstance()!!.boolVariation("zeusNewHireOnboarding_v1", false)
            AppSettings.setZeusNewHireOnboarding(zeusNewHireOnboardingV1)
            CfClient.getInstance().registerEvaluationListener("zeusNewHireOnboarding_v1", FeatureFlagListener(16))
            val mobileLanguageChangeEnabled: Boolean = CfClient.getInstance()!!.boolVariation("mobile_language_change_enabled", false)
            n_2.putBooleanThenCfClient(prefs, "isMobileLanguageChangeEnabled", mobileLanguageChangeEnabled).registerEvaluationListener("mobile_language_change_enabled", FeatureFlagListener(23))
            val enterpriseSearchMfe: Boolean = CfClient.getInstance()!!.boolVariation("Enterprise_Search_MFE", false)
            n_2.putBooleanThenCfClient(prefs, "isEnterpriseSearchMFEEnabled", enterpriseSearchMfe).registerEvaluationListener("Enterprise_Search_MFE", FeatureFlagListener(29))
            val alerts: Boolean = CfClient.getInstance()!!.boolVariation("alerts", false)
            n_2.putBooleanThenCfClient(prefs, "alerts", alerts).registerEvaluationListener("alerts", FeatureFlagListener(22))
            val mobileAppPromotionCategory: Boolean = CfClient.getInstance()!!.boolVariation("mobile_app_promotion_category", false)
            n_2.putBooleanThenCfClient(prefs, "mobile_app_promotion_category", mobileAppPromotionCategory).registerEvaluationListener("mobile_app_promotion_category", FeatureFlagListener(24))
            val zeusMobilePushSettings: Boolean = CfClient.getInstance()!!.boolVariation("zeus_mobile_push_settings", false)
            n_2.putBooleanThenCfClient(prefs, "zeus_mobile_push_settings", zeusMobilePushSettings).registerEvaluationListener("zeus_mobile_push_settings", FeatureFlagListener(20))
            val zeusSummariesDigestsV1: Boolean = CfClient.getInstance()!!.boolVariation("zeusSummariesDigests_v1", false)
            n_2.putBooleanThenCfClient(prefs, "isSummariesDigestEnabled", zeusSummariesDigestsV1).registerEvaluationListener("zeusSummariesDigests_v1", FeatureFlagListener(6))
            val recognitionReward: Boolean = CfClient.getInstance()!!.boolVariation("recognition_reward", false)
            n_2.putBooleanThenCfClient(prefs, "isRecognitionRewardFlowEnable", recognitionReward).registerEvaluationListener("recognition_reward", FeatureFlagListener(27))
            val recognitionRedemption: Boolean = CfClient.getInstance()!!.boolVariation("recognition_redemption", false)
            AppSettings.setIsRecognitionRewardRedemptionFlowEnabled(recognitionRedemption)
            CfClient.getInstance().registerEvaluationListener("recognition_redemption", FeatureFlagListener(19))
            val newsletterNotificationsMobile: Boolean = CfClient.getInstance()!!.boolVariation("newsletter_notifications_mobile", false)
            n_2.putBooleanThenCfClient(prefs, "newsletter_notifications_mobile", newsletterNotificationsMobile).registerEvaluationListener("newsletter_notifications_mobile", FeatureFlagListener(1))
            // The migration flag is read, logged and watched only when the application context
            // reports appVariant 1; other variants skip this block entirely.
            if (AppContextHolder.instance.appVariant == 1) {
                val odinToZeusMigration: Boolean = CfClient.getInstance()!!.boolVariation("odin_to_zeus_migration", false)
                val message = "Migration Flag value odin_to_zeus_migration $odinToZeusMigration"
                // Frame of the caller that the Bugfender entry is attributed to
                val stackTraceElement = Thread.currentThread().stackTrace[3]
                // Passes that frame's line number, method name and file name with Info level, the
                // flag name as tag and the message.
                com.bugfender.sdk.c_2.N(stackTraceElement.lineNumber, stackTraceElement.methodName, stackTraceElement.fileName, LogLevel.Info, "odin_to_zeus_migration", message)
                AppUtils.logDebug("Migration flag values $odinToZeusMigration")
                // Only a true value is written; a false flag leaves any earlier stored
                // isMigrationEnabled untouched.
                if (odinToZeusMigration) {
                    prefs.edit().putBoolean("isMigrationEnabled", true).apply()
                    // Posts TaskRunner(11) to the main thread after 50 ms, after the preference
                    // write has been queued.
                    Handler(Looper.getMainLooper()).postDelayed(TaskRunner(11), 50L)
                }
                // Registered whether the flag is true or false, as long as appVariant is 1.
                CfClient.getInstance().registerEvaluationListener("odin_to_zeus_migration", FeatureFlagListener(15))
            }
            val mobileFileDownloadEnabled: Boolean = CfClient.getInstance()!!.boolVariation("mobile_file_download_enabled", false)
            n_2.putBooleanThenCfClient(prefs, "mobileFileDownloadEnabled", mobileFileDownloadEnabled).registerEvaluationListener("mobile_file_download_enabled", FeatureFlagListener(13))
            val androidAppGetDomainInfo: Boolean = CfClient.getInstance()!!.boolVariation("androidApp_getDomainInfo", false)
            n_2.putBooleanThenCfClient(prefs, "domainUpdate", androidAppGetDomainInfo).registerEvaluationListener("androidApp_getDomainInfo", FeatureFlagListener(2))
            val elZeusSurveys: Boolean = CfClient.getInstance()!!.boolVariation("el_zeus_surveys", false)
            n_2.putBooleanThenCfClient(prefs, "elSurveysEnabled", elZeusSurveys).registerEvaluationListener("el_zeus_surveys", FeatureFlagListener(18))
            val lsFormsSurvey: Boolean = CfClient.getInstance()!!.boolVariation("ls_forms_survey", false)
            n_2.putBooleanThenCfClient(prefs, "isFormsSurveyEnabled", lsFormsSurvey).registerEvaluationListener("ls_forms_survey", FeatureFlagListener(28))
            val employeeListening: Boolean = CfClient.getInstance()!!.boolVariation("employee_listening", false)
            n_2.putBooleanThenCfClient(prefs, "employeeListeningEnabled", employeeListening).registerEvaluationListener("employee_listening", FeatureFlagListener(5))
            val enablePublicPrivateUnlistedSiteManagerRoles: Boolean = CfClient.getInstance()!!.boolVariation("enablePublicPrivateUnlistedSiteManagerRoles", false)
            n_2.putBooleanThenCfClient(prefs, "newRPEnabled", enablePublicPrivateUnlistedSiteManagerRoles).registerEvaluationListener("enablePublicPrivateUnlistedSiteManagerRoles", FeatureFlagListener(21))
            val zeusChatApp: Boolean = CfClient.getInstance()!!.boolVariation("zeus_chatApp", false)
            n_2.putBooleanThenCfClient(prefs, "isChatAppEnabled", zeusChatApp).registerEvaluationListener("zeus_chatApp", FeatureFlagListener(26))
            // Returning here keeps the success path from falling through to the failure log.
            return
        }
        // Reached both when authorization failed and when it succeeded while migration is enabled;
        // cfResult.error is logged in either case.
        Log.e("SDKInit", "Failed to initialize client", cfResult.error)
    }

    /**
     * A null editable counts as 0 characters; otherwise the count is the editable's length.
     */
    override fun countLength(editable: Editable?): Int =
            Unit.let { _ ->
                editable?.length ?: 0
            }

    /**
     * Variants 0 to 4 each call a different FirebaseSessionsRegistrar factory method; every other
     * value, including negatives, falls through to b.
     */
    override fun create(componentContainer: ComponentContainer): Any = when (variant) {
        0 -> FirebaseSessionsRegistrar.f(componentContainer)
        1 -> FirebaseSessionsRegistrar.e(componentContainer)
        2 -> FirebaseSessionsRegistrar.d(componentContainer)
        3 -> FirebaseSessionsRegistrar.c(componentContainer)
        4 -> FirebaseSessionsRegistrar.a(componentContainer)
        else -> FirebaseSessionsRegistrar.b(componentContainer)
    }

    /**
     * Resets stored paging state. Variant 28 clears the next-page token, the NextPageTokenPopular
     * preferences file, and also the feed and content tokens, without catching exceptions. Any
     * other variant clears only the first two, and it logs an exception instead of throwing it.
     */
    override fun dbCallback(obj: Any) {
        when (variant) {
            28 -> {
                // The returned instance is discarded; the setters that follow are called on the
                // class, not on it.
                AppConfig.getInstance()
                AppConfig.setNextPageToken("")
                val sharedPreferences = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                val edit = sharedPreferences.edit()
                // clear removes every key in the NextPageTokenPopular file, not only a token
                // entry.
                edit.clear()
                // commit writes synchronously and returns false when the write fails; apply then
                // queues another, asynchronous attempt whose outcome is not checked.
                if (!edit.commit()) {
                    edit.apply()
                }
                AppConfig.getInstance()
                AppConfig.setFeedPageToken("")
                AppConfig.getInstance()
                AppConfig.setContentPageToken("")
            }
            else -> {
                try {
                    AppConfig.getInstance()
                    AppConfig.setNextPageToken("")
                    val sharedPreferences = AppContextHolder.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
                    val edit = sharedPreferences.edit()
                    edit.clear()
                    if (!edit.commit()) {
                        edit.apply()
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }

    /**
     * Returns a string describing the given Context, chosen by variant: target SDK, minimum SDK, a
     * device type, or the installer package. Any value that cannot be obtained comes back as an
     * empty string, never null.
     */
    override fun extract(obj: Any): String =
            when (variant) {
                9 -> {
                    var targetSdkVersion: String = ""
                    val applicationInfo = (obj as Context).applicationInfo
                    // applicationInfo can be null, in which case the empty string is returned.
                    if (applicationInfo != null) {
                        targetSdkVersion = applicationInfo.targetSdkVersion.toString()
                    }
                    targetSdkVersion
                }
                10 -> {
                    var minSdkVersion: String = ""
                    val applicationInfo = (obj as Context).applicationInfo
                    if (applicationInfo != null) {
                        minSdkVersion = applicationInfo.minSdkVersion.toString()
                    }
                    minSdkVersion
                }
                11 -> {
                    val context = obj as Context
                    var deviceType: String = ""
                    // Checks run in this order and the first match wins, so a device declaring
                    // both television and automotive features reports tv. A device declaring none
                    // of the four, such as a typical phone, yields an empty string.
                    if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                        deviceType = "tv"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                        deviceType = "watch"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                        deviceType = "auto"
                    } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                        deviceType = "embedded"
                    }
                    deviceType
                }
                else -> (obj as Context).let { context ->
                    var installerPackageName: String? = context.packageManager.getInstallerPackageName(context.packageName)
                    // getInstallerPackageName returns null when no installer is recorded for the
                    // package, and that case maps to an empty string.
                    if (installerPackageName == null) {
                        installerPackageName = ""
                    } else {
                        // Non-null names are passed through FirebaseCommonRegistrar.safeValue
                        // before being returned.
                        installerPackageName = FirebaseCommonRegistrar.safeValue(installerPackageName)
                    }
                    installerPackageName
                }
            }

    /**
     * Returns the text unchanged with an identity offset mapping, so each cursor position in the
     * original maps to the same position in the displayed text.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return TransformedText(text, OffsetMapping.Identity)
    }

    /**
     * Does nothing with the provider, so registering this handler has no effect when the deferred
     * value becomes available.
     */
    override fun handle(deferred: Provider<Any>) {}

    /**
     * Variants 1 and 2 apply piecewise curves that undo each other, and every other variant
     * returns the input unchanged. Both work on the magnitude and restore the sign with copySign,
     * so negative inputs mirror positive ones.
     */
    override fun invoke(value: Double): Double =
            when (variant) {
                // Magnitudes below the threshold are divided by the linear factor; larger ones are
                // raised to about 0.41667, reduced and rescaled. Example: 0.214 gives
                // 0.214^0.41667 ≈ 0.5261, minus 0.0521 ≈ 0.4740, divided by 0.9479 ≈ 0.5, undoing
                // variant 2.
                1 -> run {
                    val table = androidx.compose.ui.graphics.colorspace.e_2.a
                    if (value < 0.0) -value else value
                }.let { c ->
                    Math.copySign(if (c >= 0.0031308049535603718) (c.pow(0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 else c / 0.07739938080495357, value)
                }
                // Example: 0.5 gives 0.9479 × 0.5 + 0.0521 ≈ 0.5261, raised to 2.4 ≈ 0.214, and
                // -0.5 gives -0.214. Magnitudes below 0.04045 are only scaled, so 0.02 gives about
                // 0.00155.
                2 -> run {
                    val table = androidx.compose.ui.graphics.colorspace.e_2.a
                    if (value < 0.0) -value else value
                }.let { c ->
                    Math.copySign(if (c >= 0.04045) ((0.9478672985781991 * c) + 0.05213270142180095).pow(2.4) else 0.07739938080495357 * c, value)
                }
                else -> value
            }

    /**
     * Forwards every message unchanged to the interface's default logger.
     */
    override fun log(message: String) {
        HttpLoggingInterceptor.Logger.defaultLog(message)
    }

    /**
     * Activity results are ignored.
     */
    override fun onActivityResult(result: Any) {
    }

    /**
     * Both branches only read task.result and drop it. Reading it rethrows the task's failure, or
     * throws IllegalStateException when the task is not complete, so the only effect is surfacing
     * an error.
     */
    override fun onComplete(task: Task<Any>) {
        when (variant) {
            0 -> task.result
            else -> task.result
        }
    }

    /**
     * Logs under the FirebaseCrashlytics tag; the failure is not rethrown or retried.
     */
    override fun onFailure(e: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    /**
     * Only prints the stack trace; the failed load is not retried here.
     */
    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exc: Exception) {
        exc.printStackTrace()
    }

    /**
     * The schedule outcome, including a non-null exception, is ignored.
     */
    override fun onSchedule(exc: Exception?) {
    }

    /**
     * Returns snap position 0 for every input, whatever the container size, item size, padding or
     * index.
     */
    override fun position(containerSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int): Int =
            u_2.a.let { _ ->
                0
            }

    /**
     * Returns the registrar's own component list without filtering or wrapping.
     */
    override fun processRegistrar(componentRegistrar: ComponentRegistrar): List<Component<*>> =
            componentRegistrar.components

    /**
     * Builds the next request for a redirect. When the response carries a redirect URL, a new
     * TransportRequest aimed at it keeps the original event context and request key. Otherwise the
     * result is null, which gives the caller no further request to make.
     */
    override fun shouldRetry(request: Any, response: Any): Any? = (request as TransportRequest).let { transportRequest ->
        (response as TransportResponse).let { transportResponse ->
            val url = transportResponse.redirectUrl
            var redirectRequest: TransportRequest? = null

            if (url != null) {
                ContentDocumentUtils.debug("CctTransportBackend", "Following redirect to: %s", url)
                val eventContext = transportRequest.eventContext
                val requestKey = transportRequest.requestKey
                // Only the URL changes. Example: a response redirecting to another address yields
                // a request for that address with the same eventContext and requestKey.
                redirectRequest = TransportRequest(url, eventContext, requestKey)
            }
            redirectRequest
        }
    }

    /**
     * True only when the argument is null; every non-null value fails the test.
     */
    override fun test(value: Any): Boolean = java.util.Objects.isNull(value)
}
