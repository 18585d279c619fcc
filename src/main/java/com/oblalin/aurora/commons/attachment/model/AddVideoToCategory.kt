package com.oblalin.aurora.commons.attachment.model

import media.MediaParams

/** Adds an uploaded video (its media entry) to the video category. */
data class AddVideoToCategory(val mediaParams: MediaParams)
