package O5

/** Posted on the feed event bus once the user has voted on the poll of a post (its thread id). */
data class PollVotedEvent(val threadId: String?)
