package feedback

/** The help-and-feedback form as it is sent: the chosen topic, title, message and where it was sent from. */
data class HelpFeedbackPayload(
    var helpTopics: String? = null,
    var feedbackTitle: String? = null,
    var feedbackMsg: String? = null,
    var pageUrl: String? = null,
    var pageTitle: String? = null,
    var emailProductResearch: Boolean = false
)
