package uistate

/** The states of the newsletter screen and its polling: the shared UI states. */
typealias NewsletterState = UiState
