/*
 * Keyed toggle entry holding an Int title, a checked state and a nullable enable flag.
 */
package app.notification

data class NotificationExpandedCardModel(
    val key: String,
    val title: Int,
    var checked: Boolean,
    var enable: Boolean?
)
