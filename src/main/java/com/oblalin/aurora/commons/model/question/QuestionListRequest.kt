package com.oblalin.aurora.commons.model.question

/** Paging, search, sort and filter of an answer list request. */
data class QuestionListRequest(
    val pageSize: Int,
    val searchKeyword: String,
    val sortBy: String,
    val page: Int?,
    val filterType: String
)
