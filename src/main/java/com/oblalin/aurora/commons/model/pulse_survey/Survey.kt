package com.oblalin.aurora.commons.model.pulse_survey

/** A survey of the listing: its content id, status (2 active, 3 pending, 4 completed) and the card's texts. */
class Survey {
    var contentId: String = ""
    var surveyStatus: Int = 0
    var name: String? = null
    var type: String? = null
    var introMessage: String? = null
    var completionTime: Int = 0
    var isLoaderUi: Boolean = false
    var windowClosesAt: String? = null
    var surveyClosedInDays: Int = -1
    var scheduledFor: String? = null
    var isAnonymous: Boolean? = null
    var hasDismissedNotification: Boolean? = null
}
