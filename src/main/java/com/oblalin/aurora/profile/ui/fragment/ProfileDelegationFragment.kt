package com.oblalin.aurora.profile.ui.fragment

import android.widget.EditText
import base.BaseFragment

/** The delegates step of the profile: the people list is narrowed by the text typed in [searchEditText]. */
class ProfileDelegationFragment : BaseFragment() {
    var searchEditText: EditText? = null
    var query: String = ""

    companion object {
        /** Keeps the trimmed search text as the current query. */
        @JvmStatic
        fun handleTextChanged(fragment: ProfileDelegationFragment) {
            fragment.query = fragment.searchEditText?.text?.toString()?.trim().orEmpty()
        }
    }
}
