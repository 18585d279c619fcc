package app.model

/**
 * One answer of a poll's results: its text, share of votes and vote count, the colour resource its
 * bar is tinted with, and whether it is the user's own response.
 */
data class ResponseModel(
    var title: String? = null,
    var percentage: Int = 0,
    var voteCount: Int = 0,
    var color: Int = 0,
    var isYourResponse: Boolean = false,
)
