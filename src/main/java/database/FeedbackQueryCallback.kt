package database

/** Receives the stored help feedback read by a DatabaseQueryTask. */
interface FeedbackQueryCallback {
    fun onFeedbackLoaded(feedback: Any?)
}
