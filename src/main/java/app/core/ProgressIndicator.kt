package app.core

/**
 * Shows or hides a progress indicator; published on the ProgressIndicatorRelay subject.
 */
data class ProgressIndicator(val show: Boolean)
