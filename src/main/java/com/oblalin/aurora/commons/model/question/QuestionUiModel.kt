package com.oblalin.aurora.commons.model.question

/** The answers header of the question detail list. */
data class QuestionUiModel(
    var isDuplicate: Boolean,
    var isAnswerAvailable: Boolean,
    var askedByName: String,
    var answerCount: Int
) : IQuestionDetailQuestionModel
