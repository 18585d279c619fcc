/*
 * Dispatches clicks on the language and time-zone listing screen to one action chosen by the type
 * given at construction. The search branches read views through the fragment's binding with !!, so
 * they must only fire while that binding is set.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.view.View
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.profile.ui.activity.ProfileSettingsActivity
import edittext.EditTextUtils
import com.oblalin.aurora.commons.utils.ViewUtils

// type selects the action: 0 clear search, 1 focus search, 2 cancel search, 3 close, else submit and close
class LanguageTimeZoneClickListener(
    private val fragment: LanguageTimeZoneListingFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                EditTextUtils.clearEditText(fragment.binding!!.searchEditText)
            }
            1 -> {
                fragment.binding!!.searchEditText.requestFocus()
            }
            2 -> {
                AppUtils.hideKeyboard(fragment.binding!!.searchEditText)
                fragment.searchItems("", true)
                // The cancel control is hidden after the query is reset to empty, because there is
                // then nothing to cancel.
                ViewUtils.hide(fragment.binding!!.cancelAction)
            }
            3->{
                (fragment.activity as ProfileSettingsActivity).onBackPress()
            }
            else -> {
                // The choice is reported only when both a listener and a selection exist; either
                // way, the screen then closes.
                fragment.update?.let { fragment.selectedType?.let { selectedType -> it.onSelectionUpdate(selectedType, fragment.position) } }
                (fragment.activity as ProfileSettingsActivity).onBackPress()
            }
        }
    }
}
