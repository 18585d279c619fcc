package com.oblalin.aurora.zeus.autocomplete

/** The zeus autocomplete screen under the name SearchResultFilter reads: the workplace autocomplete. */
class AutoCompleteFragment : AutoCompleteWorkPlaceSearchFragment() {
    companion object {
        @JvmField
        val classFlag = 2
    }
}
