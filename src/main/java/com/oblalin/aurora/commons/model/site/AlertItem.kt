package com.oblalin.aurora.commons.model.site

/**
 * An unread alert: its text, who it is for (recipient "everyone"/"all"/"segment", "site" or
 * "audience", with that site or audience), whether it can be dismissed, until when it shows and its link.
 */
open class AlertItem {
    var alertId: String? = null
    var recipient: String? = null
    var site = Target()
    var audience = Target()
    var message: String? = null
    var isDismissible = false
    var displayTo: String? = null
    var url: String? = null

    /** The site or audience an alert is for. */
    class Target {
        var id: String? = null
        var name: String? = null
    }
}
