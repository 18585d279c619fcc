package com.oblalin.aurora.commons.model.expertise

/** An expertise with the number of people endorsed for it, or the loading row when isLoaderUi is set. */
data class ExpertiseItem(
    var expertise: Expertise? = null,
    var count: Int? = null,
    var isLoaderUi: Boolean = false,
)
