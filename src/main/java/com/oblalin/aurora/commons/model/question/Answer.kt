package com.oblalin.aurora.commons.model.question

/** An answer to a question, with its votes; a loader answer is the local "load more" row. */
data class Answer(
    var id: String? = null,
    var body: String? = null,
    var state: String? = null,
    var voteCount: Int? = null,
    var isVoted: Boolean? = null,
    var isValueChanged: Boolean = false,
    var isLoaderUi: Boolean = false
) : IQuestionDetailQuestionModel
