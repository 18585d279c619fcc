package navigation

/** A screen's request to its host: [type] names it (1 open a newsletter, 6 the archive is shown), [id] what it acts on. */
data class ScreenEvent(val type: Int, val id: String?, val showToolbar: Boolean, val addToBackStack: Boolean)
