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
    var alertCountSuccess: Boolean = false
    var showLoader: Boolean = false
    var hideLoader: Boolean = false
    var reload: Boolean = false
}
