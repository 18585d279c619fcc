package com.oblalin.aurora.commons.model.report

/** The moderation result sent with a post: toxic or not, and why. */
data class ToxicityResultPayload(val isToxic: Boolean, val reasons: List<String>?)
