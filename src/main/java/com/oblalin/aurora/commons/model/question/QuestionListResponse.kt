package com.oblalin.aurora.commons.model.question

/** One page of questions: the items, the next page's token (none on the last page) and the total. */
class QuestionListResponse {
    var questionItems: ArrayList<QuestionItem>? = null
    var nextPageToken: Int? = null
    var noOfRecord: Int? = null
}
