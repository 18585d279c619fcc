package com.oblalin.aurora.commons.model.sentiment

/**
 * One row of a sentiment result: its title, share (percent) and vote count, whether it is the
 * user's own response or the average, the colour resource its bar is tinted with, and whether it
 * is the last row of the list.
 */
data class SentimentModel(
    var title: String? = null,
    var percent: Int = 0,
    var vote: Int = 0,
    var isYourResponse: Boolean = false,
    var isAverageResponse: Boolean = false,
    var color: Int = 0,
    var isLastElement: Boolean = false,
)
