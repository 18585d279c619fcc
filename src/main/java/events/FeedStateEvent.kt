package events

/** The feed was switched on or off by the org config; hideFeedTab hides the feed tab. */
class FeedStateEvent {
    var hideFeedTab: Boolean = false
    var feedEnabled: Boolean = false
}
