package com.oblalin.aurora.commons.model.recognition

/** An award that can be given in a recognition. */
class AwardDetail {
    var id: String? = null
    var awardName: String? = null
    var awardIcon: String? = null
    var description: String? = null
}
