package com.oblalin.aurora.commons.model.search.smart_answer

import com.oblalin.aurora.commons.model.home.model.Site

/**
 * A source that a smart answer refers to: its object type, image, site and metadata (title and
 * the metadata's own object type).
 */
data class ReferencesItem(
    var objectType: String? = null,
    var img: String? = null,
    var site: Site? = null,
    var metadata: Metadata? = null,
    var type: String? = null,
    var id: String? = null,
) {
    data class Metadata(
        var title: String? = null,
        var objectType: String? = null,
    )
}
