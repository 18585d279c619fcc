package com.oblalin.aurora.commons.model.mentions

import com.oblalin.aurora.commons.model.question.QuestionItem

/** The questions like the text being typed, as the question search returns them. */
class MentionsResponseModel {
    var listOfItems: ArrayList<QuestionItem>? = null
    var nextPageToken: Int? = null
}
