package locale

import android.content.Context
import com.oblalin.aurora.commons.utils.CommonUtils
import java.util.Locale

/** The locale the app shows its dates and texts in. */
object LocaleHelper {
    @JvmStatic
    fun getLocale(context: Context?): Locale = CommonUtils.getCurrentLocale(context)
}
