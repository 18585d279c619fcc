package com.oblalin.aurora.commons.questions.callback

import com.oblalin.aurora.commons.model.question.QuestionItem

/** What a question list asks its host: delete a question, open the create-question screen. */
interface IQuestionListCallback {
    fun deleteQuestion(question: QuestionItem, position: Int)
    fun openCreateQuestion()
}
