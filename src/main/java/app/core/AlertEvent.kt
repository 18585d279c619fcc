package app.core

/**
 * UI event relayed through MenuHoverListener: list scroll position (isAtTop, isAwayFromTop,
 * isScrollingDown), alert changes (dismissAlert, alertCountSuccess) and loader requests.
 */
class AlertEvent {
    var isAtTop: Boolean = false
    var isAwayFromTop: Boolean = false
    var isScrollingDown: Boolean = false
    var dismissAlert: Boolean = false
    /** Set when an alert was dismissed (the same flag as dismissAlert). */
    var alertDismissed: Boolean
        get() = dismissAlert
        set(value) { dismissAlert = value }
    var alertCountSuccess: Boolean = false
    var clearAlert: Boolean = false
    var openReply: Boolean = false
    var refreshSites: Boolean = false
    var showLoader: Boolean = false
    var hideLoader: Boolean = false
    var reload: Boolean = false
    var updated: Boolean = false
    var hide: Boolean = false
    var refresh: Boolean = false
    var isLoading: Boolean = false
    var isError: Boolean = false
    var isSuccess: Boolean = false
    var isEmpty: Boolean = false
    var isShown: Boolean = false
    var isFailed: Boolean = false
    var isCancelled: Boolean = false
}
