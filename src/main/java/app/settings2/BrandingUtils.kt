package app.settings2

import com.oblalin.aurora.commons.utils.CommonUtils

/** The app's branding: its brand colour, as the user's settings give it. */
object BrandingUtils {
    @JvmStatic
    fun getBrandColor(): Int = CommonUtils.getBrandColor()
}
