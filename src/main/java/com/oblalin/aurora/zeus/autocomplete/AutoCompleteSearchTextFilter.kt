/*
 * Accepts a search text only if isNotBlankString holds and it is non-empty.
 */
package com.oblalin.aurora.zeus.autocomplete

import textutils.isNotBlankString

object AutoCompleteSearchTextFilter: (String)->Boolean {
    override fun invoke(text: String): Boolean {
        return text.isNotBlankString() && text.length > 0
    }

}
