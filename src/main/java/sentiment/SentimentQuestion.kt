package sentiment

/** The sentiment question of a content: its scale, custom labels and custom question. */
class SentimentQuestion(
    var questionScale: String? = null,
    var labels: List<String>? = null,
    var customQuestion: String? = null,
)
