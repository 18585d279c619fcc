package com.oblalin.aurora.zeus.content_detail.awareness

/** The awareness question list's host: told the laid-out height of a question card. */
interface IQuestionAdapterCallback {
    fun onQuestionHeightMeasured(height: Int, isCurrentSfCard: Boolean)
}
