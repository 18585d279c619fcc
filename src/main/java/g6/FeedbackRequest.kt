package g6

/** Feedback on a content item: the text and its star rating. */
class FeedbackRequest {
    var feedback: String? = null
    var rating: Int? = null
}
