package com.oblalin.aurora.commons.model.recognition_hub

/** The points gifted with an award and who may see them. */
class Gifting {
    var points: Int? = null
    var visibility: String? = null
}
