package labels

import flags.FeatureFlags

/** The organisation's custom labels (e.g. "peopleCategoryNameSingular"), as the config stored them; "" when unset. */
object CustomLabels {
    @JvmStatic
    fun getLabel(key: String): String = FeatureFlags.preferences.getString(key, "") ?: ""
}
