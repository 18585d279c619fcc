package com.oblalin.aurora.commons.model.enterprise_search

/** A transcript hit of an enterprise search result: where in the recording (seconds) and the matched text (HTML). */
class Hits {
    var startTime: Int? = null
    var text: String? = null
}
