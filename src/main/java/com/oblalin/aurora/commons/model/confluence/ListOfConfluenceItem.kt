package com.oblalin.aurora.commons.model.confluence

/** A row of the sfcore file list: a file (item, with its itemType) or, with no itemType, the loader row. */
class ListOfConfluenceItem(
    var itemType: String? = null,
    var item: ConfluenceItem? = null
)
