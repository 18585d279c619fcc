package com.oblalin.aurora.commons.model.question

/** A question's detail (its title and body); a duplicate question points at the original and its answer. */
class QuestionDetailResponse : IQuestionDetailQuestionModel {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var duplicateOf: QuestionDetailResponse? = null
    var answer: Answer? = null
    var hasApprovedAnswer: Boolean = false
    var isDuplicate: Boolean = false
    var askedBy: AskedBy? = null

    class AskedBy {
        var name: String? = null
    }
}
