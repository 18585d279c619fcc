package com.oblalin.aurora.commons.model.question

/** A question's detail; a duplicate question points at the original and its answer. */
class QuestionDetailResponse {
    var id: String? = null
    var duplicateOf: QuestionDetailResponse? = null
    var answer: Answer? = null

    class Answer {
        var id: String? = null
        var body: String? = null
        var state: String? = null
    }
}
