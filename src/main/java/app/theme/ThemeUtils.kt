package app.theme

import com.oblalin.aurora.commons.utils.CommonUtils

/** The app's theme colours, from the organisation's branding. */
object ThemeUtils {
    /** The brand colour. */
    @JvmStatic
    fun getBrandColor(): Int = CommonUtils.getBrandColor()

    /** The colour of links and section titles: the brand colour. */
    @JvmStatic
    fun getAccentColor(): Int = CommonUtils.getBrandColor()
}
