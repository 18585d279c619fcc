package localization

import com.oblalin.aurora.commons.utils.CommonUtils

/** The string resource naming a language given in resource-qualifier form ("en-rUS"). */
fun getLanguageStringId(languageCode: String?): Int = CommonUtils.getLanguageInt(languageCode)
