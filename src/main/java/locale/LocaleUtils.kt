package locale

import android.content.Context
import android.content.res.Resources
import com.oblalin.aurora.commons.utils.CommonUtils
import java.util.Locale

/** The app's locale: the one the user chose, and resources read in another locale. */
object LocaleUtils {
    @JvmStatic
    fun getLocale(context: Context?): Locale = CommonUtils.getCurrentLocale(context)

    /** The context's resources in the given locale (the context's own when it is null); null without a context. */
    @JvmStatic
    fun getLocalizedResources(context: Context?, locale: Locale?): Resources? {
        context ?: return null
        val configuration = android.content.res.Configuration(context.resources.configuration)
        configuration.setLocale(locale ?: getLocale(context))
        return context.createConfigurationContext(configuration).resources
    }
}
