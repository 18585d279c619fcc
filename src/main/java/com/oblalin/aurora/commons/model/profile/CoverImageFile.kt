package com.oblalin.aurora.commons.model.profile

/**
 * A profile's cover image as stored in its JSON: the file id and the image URLs.
 */
data class CoverImageFile(
    var fileId: String? = null,
    var url: String? = null,
    var thumbnailUrl: String? = null,
) {
    /** The file id under the name the profile screens read. */
    val id: String? get() = fileId
}
