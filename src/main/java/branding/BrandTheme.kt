package branding

/** The organisation's brand colours. */
object BrandTheme {
    @JvmStatic
    fun getBrandColor(): Int = config.AppConfig.getBrandColor()
}
