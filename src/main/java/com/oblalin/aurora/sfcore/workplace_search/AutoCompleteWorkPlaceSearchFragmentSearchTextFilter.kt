/*
 * Accepts search text only when isNotBlankString passes and the text has at least one character.
 */
package com.oblalin.aurora.sfcore.workplace_search

import validation.isNotBlankString

internal object AutoCompleteWorkPlaceSearchFragmentSearchTextFilter : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return isNotBlankString(text)
                && text.length > 0
    }

}
