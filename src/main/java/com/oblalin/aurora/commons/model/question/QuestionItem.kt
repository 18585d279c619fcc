package com.oblalin.aurora.commons.model.question

/** A question as the question list returns it; the header and loader rows are local items. */
data class QuestionItem(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var siteId: String? = null,
    var answerCount: Int = 0,
    var questionCreator: QuestionCreator = QuestionCreator(),
    var isHeader: Boolean = false,
    var isLoaderUi: Boolean = false
) {
    data class QuestionCreator(
        var questionCreatorFirstName: String? = null,
        var questionCreatorLastName: String? = null
    )
}
