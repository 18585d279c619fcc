package com.oblalin.aurora.commons.model.home.model

/** One of an album content's top images; isCover marks the album's cover. */
class TopAlbumImages {
    var img: String? = null
    var isCover = false
}
