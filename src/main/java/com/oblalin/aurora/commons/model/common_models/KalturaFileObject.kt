package com.oblalin.aurora.commons.model.common_models

/** A Kaltura video picked for a post. */
data class KalturaFileObject(
    var fileName: String? = null,
    var fileSize: Long? = null,
    var objectType: String? = null,
    var contextType: String? = null,
    var kalturaUrl: String? = null,
    var kaltuaraEntryId: String? = null
)
