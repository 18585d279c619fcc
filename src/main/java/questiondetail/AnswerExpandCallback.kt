package questiondetail

import com.oblalin.aurora.commons.model.question.QuestionDetailResponse

/**
 * Keeps the expanded or collapsed state of the answer shown for a (duplicate) question, so the
 * answer is laid out the same way when it is bound again. kind names the caller.
 */
class AnswerExpandCallback(
    private val item: QuestionDetailResponse,
    private val host: QuestionDetailHost,
    private val kind: Int
) {
    fun onExpandChanged(expanded: Boolean) {
        item.duplicateOf?.answer?.state = if (expanded) "expanded" else "collapsed"
    }
}
