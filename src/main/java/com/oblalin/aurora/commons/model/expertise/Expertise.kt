package com.oblalin.aurora.commons.model.expertise

/** An expertise by id and name. */
data class Expertise(
    var id: String? = null,
    var name: String? = null,
)
