package app.core

/**
 * Sent through LoginStateEventRelay when a feature flag or profile change needs the screens to
 * refresh for the signed-in user; restrictAccess is set when the user's access was narrowed
 * (for example a non-employee once people search is hidden).
 */
data class LoginState(val isLoggedIn: Boolean = true, val restrictAccess: Boolean = false)
