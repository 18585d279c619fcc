package com.oblalin.aurora.commons.model.report

/** The moderation check of a post's text: toxic or not, and why. */
class ToxicityResult {
    var isToxic: Boolean = false
    var reasons: List<String>? = null
}
