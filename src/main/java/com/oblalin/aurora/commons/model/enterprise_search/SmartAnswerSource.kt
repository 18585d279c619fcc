package com.oblalin.aurora.commons.model.enterprise_search

/** A source the smart answer cites, as the answer card lists it. */
class SmartAnswerSource {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var augmentedText: String? = null
}
