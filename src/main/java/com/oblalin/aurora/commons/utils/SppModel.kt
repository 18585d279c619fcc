package com.oblalin.aurora.commons.utils

import com.oblalin.aurora.commons.model.common_models.ListOfItem

/** A smart-answer result: the query, the generated answer, how long it took and its citation. */
class SppModel {
    var israg: Boolean? = null
    var sppStatus: Boolean? = null
    var query: String? = null
    var responseText: String? = null
    var timeTaken: String? = null
    var citation: ListOfItem? = null
}
