package com.oblalin.aurora.commons.model.campaign

import java.io.Serializable

/** The preview of a campaign's link: its title, address and thumbnail. */
class UrlPreview : Serializable {
    var title: String? = null
    var url: String? = null
    var thumbnailUrl: String? = null
    /** "video" for a video link, else the kind of page. */
    var type: String? = null
    /** The site that serves the link, e.g. "Panopto". */
    var providerName: String? = null
}
