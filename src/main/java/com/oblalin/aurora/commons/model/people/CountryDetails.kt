package com.oblalin.aurora.commons.model.people

/** A country by code and name; isSelected marks the one picked in a list. */
data class CountryDetails(
    var code: String? = null,
    var name: String? = null,
    var isSelected: Boolean = false,
)
