package app.profile

/**
 * A labelled value of a profile, e.g. a social link: the label and the value shown under it.
 */
data class LabelValueItem(val label: String? = null, val value: String? = null)
