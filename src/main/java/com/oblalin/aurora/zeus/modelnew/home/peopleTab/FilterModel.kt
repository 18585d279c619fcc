package com.oblalin.aurora.zeus.modelnew.home.peopleTab

/**
 * One filter chip of the people directory: its shown label, whether a value is chosen, the
 * server action and data source that list its values, the search term and chosen value id, its
 * title and its type (department, location, category, segment, title, expertises or a custom
 * field name).
 */
data class FilterModel(
    var label: String,
    var selected: Boolean,
    var action: String,
    var target: String,
    var term: String,
    var id: String,
    var title: String,
    var type: String
)
