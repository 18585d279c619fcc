package com.oblalin.aurora.commons.model

/** An in-app link converted to JSON by the web view: the view it lands on and its ids. */
class LinkJson {
    var landingView: String? = null
    var subNavigation: String? = null
    var recognitionId: String? = null
    var awardId: String? = null

    // The link's kind ("Internal", "External", "Target") and where it points.
    var linkType: String? = null
    var linkURL: String? = null
    var redirectURL: String? = null
    var offsetTop: Int = 0

    // Ids and names of what an internal link opens (IntentFactory.openLinkFromPayload).
    var siteID: String? = null
    var chatterGroupId: String? = null
    var categoryID: String? = null
    var contentID: String? = null
    var contentType: String? = null
    var moderateCore: Boolean = false
    var feedID: String? = null
    var fileID: String? = null
    var provider: String? = null
    var directory: String? = null
    var peopleID: String? = null
    var userID: String? = null
    var newsLetterID: String? = null
    var deliverySystemType: String? = null
    var questionId: String? = null
    var answerId: String? = null
    var surveyInstanceID: String? = null
    var videoId: String? = null
    var term: String? = null
    var topicName: String? = null
    var trackingDetails: TrackingDetails? = null

    /** Campaign tracking of a link sent by e-mail or newsletter. */
    class TrackingDetails {
        var utm_source: String? = null
    }
}
