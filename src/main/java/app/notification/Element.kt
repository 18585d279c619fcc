package app.notification

/**
 * One row of a profile settings section: its label (a string resource id), the shown value, the
 * id of the chosen object (a language tag, a time zone id) and whether it may be changed.
 */
data class Element(
    var elementId: Int? = null,
    var value: String? = null,
    var objectId: String? = null,
    var disable: Boolean? = null
)
