package com.oblalin.aurora.commons.questions.callback

/** What a question detail page asks its host: delete an answer or the question, open a file. */
interface IQuestionDetailPageCallback {
    fun deleteAnswer(id: String, notifyOnDelete: Boolean)
    fun deleteQuestion(id: String)
    fun fileClicked(item: Any?)
}
