package com.oblalin.aurora.commons.model.auto_complete

/** A suggestion of the workplace autocomplete: what it names, its type and where it leads. */
data class AutoCompleteSearchItem(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val url: String? = null
)
