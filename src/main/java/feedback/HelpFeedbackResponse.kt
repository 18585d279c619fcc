package feedback

/** The reply to a feedback submit: "success" or an error status with its message. */
class HelpFeedbackResponse {
    var status: String? = null
    var message: String? = null
}
