/*
 * Shows a search field's cancel control while the field has focus. On focus loss it hides the
 * control only if the field is empty. Type 0 serves the language and time-zone listing, and any
 * other type serves the profile item listing.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.view.View
import input.TextInputUtils
import com.oblalin.aurora.commons.utils.ViewUtils

class SearchFocusChangeListener(
    private val fragment: ProfileBaseFragment,
    private val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (type) {
            0 -> {
                // A fragment of any other class makes this cast throw on the first focus change.
                fragment as LanguageTimeZoneListingFragment
                if (hasFocus) {
                    ViewUtils.show(fragment.binding!!.cancelAction)
                } else {
                    // A non-empty query keeps the cancel control visible after focus leaves, so
                    // the query can still be cleared.
                    if (TextInputUtils.textLength(fragment.binding!!.searchEditText) == 0) {
                        ViewUtils.hide(fragment.binding!!.cancelAction)
                    }
                }
            }
            else -> {
                fragment as ProfileItemListingFragment
                if (hasFocus) {
                    ViewUtils.show(fragment.binding!!.cancelAction)
                } else {
                    if (TextInputUtils.textLength(fragment.binding!!.searchEditText) == 0) {
                        ViewUtils.hide(fragment.binding!!.cancelAction)
                    }
                }
            }
        }
    }
}
