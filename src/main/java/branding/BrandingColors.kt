package branding

/** Branding colours of the org's config held for the running process (sfcore app type). */
object BrandingColors {
    @JvmField
    var brandingAnchorDarkModeColor: String? = null
}
