package app.settings2

import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.prefs.UserPrefs
import appcontext.AppContextHolder
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Session values (token, base and instance URLs, brand colour) read from UserPrefs, and the value
 * checks that the code runs on them.
 */
object AppUtils {
    /** A text that is set ("null" counts as unset). */
    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank() && !value.equals("null", ignoreCase = true)

    /** An http(s) url. */
    @JvmStatic
    fun isValidUrl(value: String?): Boolean = isValidString(value) && android.util.Patterns.WEB_URL.matcher(value!!).matches()


    /** A value is valid when it is present and, for text, not blank and not the text "null". */
    @JvmStatic
    fun isValidValue(value: Any?): Boolean =
        value != null && (value !is CharSequence || (value.isNotBlank() && value.toString() != "null"))

    @JvmStatic
    fun isNotBlankString(value: String?): Boolean = value != null && value.isNotBlank()

    @JvmStatic
    fun toLowerEnglish(value: String?): String = value?.lowercase(Locale.ENGLISH) ?: ""

    @JvmStatic
    fun toLowerLocale(value: String?): String = value?.lowercase(Locale.getDefault()) ?: ""

    @JvmStatic
    fun getAccessToken(): String = UserPrefs.getAccessToken()

    @JvmStatic
    fun getBaseUrl(): String = UserPrefs.getBaseUrl()

    @JvmStatic
    fun getBaseUrlInternal(): String = UserPrefs.getBaseUrlInternal()

    @JvmStatic
    fun getInstanceUrl(): String = UserPrefs.getInstanceUrl()

    /** The org's Salesforce instance URL (the base of its content images). */
    @JvmStatic
    fun orgSfInstanceUrl(): String = UserPrefs.getOrgSfInstanceUrl()

    @JvmStatic
    fun getOrgUrl(): String = UserPrefs.getOrgSfInstanceUrl()

    @JvmStatic
    fun getPrimaryColor(): Int = UserPrefs.getBrandColorValue()

    /** Downloads go to a folder named after the app. */
    @JvmStatic
    fun getAppFolderName(): String {
        val context = AppContextHolder.instance
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    // Org config values (ConfigResponseCallback), kept in the org config store.

    @JvmStatic
    fun setCdnPath(cdnPath: String?) = analytics.Analytics.putString("cdnPath", cdnPath)

    @JvmStatic
    fun setCustomServiceNowName(name: String?) = analytics.Analytics.putString("customServiceNowName", name)

    @JvmStatic
    fun setBrandingAnchorPrimaryColor(color: String?) = analytics.Analytics.putString("brandingAnchorPrimaryColor", color)

    @JvmStatic
    fun setBrandingAnchorDarkModeColor(color: String?) = analytics.Analytics.putString("brandingAnchorDarkModeColor", color)

    @JvmStatic
    fun setVirtualAssistantMfeDomain(domain: String?) = analytics.Analytics.putString("virtualAssistantMfeDomain", domain)

    @JvmStatic
    fun setVirtualAssistantApplicationId(id: String?) = analytics.Analytics.putString("virtualAssistantApplicationId", id)

    @JvmStatic
    fun setPeopleUuid(uuid: String?) = analytics.Analytics.putString("peopleUuid", uuid)

    @JvmStatic
    fun setTenantUuid(uuid: String?) = analytics.Analytics.putString("tenantUuid", uuid)

    /** The feature-flag key: in the session, and stored for later starts. */
    @JvmStatic
    fun setHarnessKey(key: String?) {
        session.UserSession.harnessKey = key
        analytics.Analytics.putString("harnessKey", key)
    }

    /**
     * Launches block in scope; a null context or start takes launch's default (the mask names the
     * arguments left to their default: 1 the context, 2 the start).
     */
    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block
    )

    /** Runs block in context and suspends until it completes (withContext, callable from Java). */
    @JvmStatic
    suspend fun runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) =
        kotlinx.coroutines.withContext(context, block)

    /** True when the list holds at least one item. */
    @JvmStatic
    fun isNotEmptyList(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()

    /** The brand colour that themes the screens. */
    @JvmStatic
    @get:JvmName("brandColorValue")
    val brandColor: Int
        get() = getPrimaryColor()

    /** The owner's view model of the class, made by factory on first use. */
    @JvmStatic
    fun <T : androidx.lifecycle.ViewModel> obtainViewModel(
        owner: androidx.lifecycle.ViewModelStoreOwner,
        factory: androidx.lifecycle.ViewModelProvider.Factory,
        modelClass: kotlin.reflect.KClass<T>
    ): T = androidx.lifecycle.ViewModelProvider(owner, factory)[modelClass.java]

    /** The fragment's view model of the class, made by factory on first use. */
    @JvmStatic
    fun <T : androidx.lifecycle.ViewModel> getFragmentViewModel(
        fragment: androidx.fragment.app.Fragment,
        factory: androidx.lifecycle.ViewModelProvider.Factory,
        modelClass: kotlin.reflect.KClass<T>
    ): T = androidx.lifecycle.ViewModelProvider(fragment, factory).get(modelClass.java)

    /** The signed-in user's organisation (tenant) id. */
    @JvmStatic
    fun getOrgIdFromEmail(): String = UserPrefs.getOrgIdFromEmail()

    @JvmStatic
    fun getPeopleId(): String = UserPrefs.getPeopleId()

    /** A nullable flag read as false when unset. */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** The organisation's brand colour. */
    @JvmStatic
    fun getBrandColor(): Int = com.oblalin.aurora.commons.utils.CommonUtils.getBrandColor()

    /** Neither null nor empty. */
    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** Takes the branding anchor colour just stored as the brand colour that the screens draw with. */
    @JvmStatic
    fun refreshBranding() {
        val anchor = analytics.Analytics.getString("brandingAnchorPrimaryColor")
        if (anchor.isNotBlank()) UserPrefs().setBrandColor(anchor)
    }

    /**
     * A surface in the composer's form (as the compiled composables call it): a layout node clipped to [shape],
     * filled with [color] (a packed Compose colour), raised by [elevation] dp, holding [content].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun surface(
        modifier: androidx.compose.ui.Modifier, shape: androidx.compose.ui.graphics.Shape, color: Long, contentColor: Long,
        elevation: Float, content: (androidx.compose.runtime.Composer, Int) -> Any?, composer: androidx.compose.runtime.Composer,
        changed: Int, defaults: Int
    ) {
        val drawn = modifier.shadow(Dp(elevation), shape).background(Color(color.toULong()), shape).clip(shape)
        composer.startReplaceableGroup(-1040561212)
        SurfaceNode.emit(composer, drawn, StackedMeasurePolicy, content)
        composer.endReplaceableGroup()
    }

    /** Lays the children of a surface one over the other at its top left, the surface as large as the largest. */
    private object StackedMeasurePolicy : androidx.compose.ui.layout.MeasurePolicy {
        override fun androidx.compose.ui.layout.MeasureScope.measure(
            measurables: List<androidx.compose.ui.layout.Measurable>, constraints: androidx.compose.ui.unit.Constraints
        ): androidx.compose.ui.layout.MeasureResult {
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            val width = maxOf(constraints.minWidth, placeables.maxOfOrNull { it.width } ?: 0)
            val height = maxOf(constraints.minHeight, placeables.maxOfOrNull { it.height } ?: 0)
            return layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
        }
    }
}
