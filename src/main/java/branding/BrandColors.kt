package branding

/** The brand colours of the signed-in organisation. */
object BrandColors {
    @JvmStatic
    fun primaryColor(): Int = app.settings2.AppUtils.getBrandColor()
}
