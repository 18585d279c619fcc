package com.oblalin.aurora.commons.model.common

/**
 * One row of a bottom sheet list: its id and the title it shows.
 */
data class BottomSheetListItem(
    var id: String? = null,
    var title: String? = null,
)
