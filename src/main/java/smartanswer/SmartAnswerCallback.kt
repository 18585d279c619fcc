package smartanswer

/** Told when the smart-answer sheet is left: whether an answer was used, and its text. */
fun interface SmartAnswerCallback {
    operator fun invoke(isAnswerUsed: Boolean, answer: String)
}
