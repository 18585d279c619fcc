package com.oblalin.aurora.commons.model.report

/** A text to check before it is posted. */
data class ModerationRequest(
    var text: String? = null,
)
