package com.oblalin.aurora.commons.attachment.model

import media.MediaParams

/** Adds an uploaded video (its media entry) to the video category of the site [siteId]. */
data class AddVideoToCategoryWithSite(val siteId: String, val mediaParams: MediaParams)
