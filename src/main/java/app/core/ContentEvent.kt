package app.core

/**
 * Asks an open content detail screen for the content id to step to the previous or next item.
 */
data class ContentEvent(var contentId: String? = null, var isPrevious: Boolean = false)
