package com.oblalin.aurora.commons.model.confluence

/**
 * A Confluence page as search lists it: its title, its space and when it was last modified
 * ("yyyy-MM-dd'T'HH:mm:ss...").
 */
data class ConfluenceItem(
    var id: String? = null,
    var title: String? = null,
    var space: String? = null,
    var modifiedAt: String? = null,
    var url: String? = null,
)
