package com.oblalin.aurora.commons.model.profile

/**
 * One labelled row of a profile's details (a custom field, or a built-in one such as birthday or
 * location): label, value, whether the value is HTML, and the field's type.
 */
data class CustomFieldsModel(
    var label: String? = null,
    var value: String? = null,
    var isHtml: Boolean = false,
    var type: String? = null,
)
