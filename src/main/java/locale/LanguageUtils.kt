package locale

import android.content.Context
import com.oblalin.aurora.commons.utils.CommonUtils

/** Language names for translation labels. */
object LanguageUtils {
    /** The name of language [code] in the app's language. */
    @JvmStatic
    fun getLanguageName(context: Context?, code: String?): String = CommonUtils.getLanguageName(context, code)
}
