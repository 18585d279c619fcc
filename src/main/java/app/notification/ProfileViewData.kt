/*
 * Pairs an untyped list of entries with an Int view type.
 */
package app.notification

data class ProfileViewData(
    val items: ArrayList<Any>?,
    val viewType: Int
)
