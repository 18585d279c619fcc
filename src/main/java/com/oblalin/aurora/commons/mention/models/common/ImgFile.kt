package com.oblalin.aurora.commons.mention.models.common

/** The image file of a mentioned site: its file id and thumbnail. */
class ImgFile {
    var id: String? = null
    var thumbnailImg: String? = null
}
