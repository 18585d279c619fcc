package app.notification

/**
 * expandedItems has no default and must always be passed, though it may be null.
 */
data class NotificationCardModel(
    val title: Int,
    var checked: Boolean = false,
    var selection: Int = 0,
    var enable: Boolean? = true,
    val expandedItems: ArrayList<Any>?
) {
    /** A settings card built from its title, enabled flag, entries and view type. */
    @Suppress("UNCHECKED_CAST")
    constructor(title: Int, enable: Boolean?, expandedItems: ArrayList<*>, selection: Int) :
        this(title, false, selection, enable, expandedItems as ArrayList<Any>)
}
