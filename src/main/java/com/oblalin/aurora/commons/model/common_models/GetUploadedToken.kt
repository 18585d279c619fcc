package com.oblalin.aurora.commons.model.common_models

/** The video service's upload token: the chunks of one file are sent to its [id]. */
data class GetUploadedToken(val id: String? = null)
