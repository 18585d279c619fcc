package questions

import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback

/** What a question list's rows report to: the list's and the detail page's callbacks, and whether refining is on. */
class QuestionCallbackHolder(
    val questionRefineEnabled: Boolean,
    val questionListCallback: IQuestionListCallback?,
    val questionDetailPageCallback: IQuestionDetailPageCallback?
)
