package com.oblalin.aurora.commons.model.recognition_hub

/** The cheers of a recognition: how many, and whether the signed-in user gave one. */
class Cheers {
    var count: Int? = null
    var cheered: Boolean? = null
}
