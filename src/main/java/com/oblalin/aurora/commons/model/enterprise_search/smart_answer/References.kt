package com.oblalin.aurora.commons.model.enterprise_search.smart_answer

/** A search result reference: the source it points at. */
class References {
    var source: Source? = null

    /** The referenced object: its title, kind (people, file, content), file or content type and thumbnail. */
    class Source {
        var id: String? = null
        var title: String? = null
        var objectType: String? = null
        var fileType: String? = null
        var contentType: String? = null
        var thumbnailImageUrl: String? = null
        var url: String? = null
    }
}
