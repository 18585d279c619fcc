package app.model

/**
 * One feedback option: its text, the rating it stands for (its row), the colour it is drawn in
 * and whether it is the last option.
 */
class FeedbackModel {
    var feedback: String? = null
    var rating: Int = 0
    var color: Int = 0
    var lastChild: Boolean = false
}
