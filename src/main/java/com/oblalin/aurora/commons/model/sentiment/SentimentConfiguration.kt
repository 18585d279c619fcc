package com.oblalin.aurora.commons.model.sentiment

/** The sentiment question set on a content: its scale ("agree", "satisfied"...), custom labels and custom question. */
class SentimentConfiguration(
    var questionScale: String? = null,
    var labels: List<String>? = null,
    var customQuestion: String? = null,
)
