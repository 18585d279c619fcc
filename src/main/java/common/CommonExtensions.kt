package common

import config.AppConfig
import java.util.Locale

/** Small shared helpers: theme colours, text checks and analytics event names. */
object CommonExtensions {

    @JvmStatic
    fun getAccentColor(): Int = AppConfig.getAccentColor()

    @JvmStatic
    fun getBrandColor(): Int = AppConfig.getBrandColor()

    @JvmStatic
    fun getThemeColor(): Int = AppConfig.getThemeColor()

    /** The fragment's view model of [type], made by [factory]. */
    @JvmStatic
    fun <T : androidx.lifecycle.ViewModel> getFragmentViewModel(
        fragment: androidx.fragment.app.Fragment, factory: androidx.lifecycle.ViewModelProvider.Factory, type: kotlin.reflect.KClass<T>
    ): T = androidx.lifecycle.ViewModelProvider(fragment, factory)[type.java]

    @JvmStatic
    fun isNotNullOrBlank(value: String?): Boolean = !value.isNullOrBlank()

    /** True for a text that holds a value ("null" counts as none). */
    @JvmStatic
    fun isValidValue(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    /** The analytics event name for a screen: lower case, words joined by underscores. */
    @JvmStatic
    fun toEventName(screen: String?): String =
        (screen ?: "").trim().lowercase(Locale.ENGLISH).replace(Regex("[^a-z0-9]+"), "_")
}
