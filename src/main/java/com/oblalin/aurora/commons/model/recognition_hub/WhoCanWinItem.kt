package com.oblalin.aurora.commons.model.recognition_hub

/** A department or location whose people can win an award. */
class WhoCanWinItem {
    var id: String? = null
    var label: String? = null
    /** all, department, location, delegateReportsDirect or delegateReportsAll. */
    var type: String? = null
}
