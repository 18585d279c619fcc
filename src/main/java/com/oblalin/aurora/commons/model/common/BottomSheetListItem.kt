package com.oblalin.aurora.commons.model.common

/**
 * One row of a bottom sheet list: its id and the title it shows, and the delegate award a
 * recognition row acts on.
 */
data class BottomSheetListItem(
    var id: String? = null,
    var title: String? = null,
    var delegateItem: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem? = null,
)
