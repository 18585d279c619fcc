package com.oblalin.aurora.commons.model.home.model

/**
 * A site as items refer to it: its id, name and image.
 */
data class Site(
    var siteId: String? = null,
    var name: String? = null,
    var img: String? = null,
    /** Who may see it ("Public", "Private" ...). */
    var access: String? = null,
) : java.io.Serializable
