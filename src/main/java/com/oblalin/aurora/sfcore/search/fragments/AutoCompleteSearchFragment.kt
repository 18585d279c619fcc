package com.oblalin.aurora.sfcore.search.fragments

import android.content.Context
import com.oblalin.aurora.sfcore.workplace_search.AutoCompleteWorkPlaceSearchFragment

/** The sfcore autocomplete screen under the name SearchResultFilter reads: the workplace autocomplete. */
class AutoCompleteSearchFragment : AutoCompleteWorkPlaceSearchFragment() {
    val titleView get() = searchEditText

    /** Pull-to-refresh applies once the screen has its views. */
    fun isRefreshable(): Boolean = view != null

    /** Keeps the last submitted search in the app's preferences. */
    fun setRecentSearch(text: String) {
        requireContext().getSharedPreferences("recent_search", Context.MODE_PRIVATE).edit().putString("last", text).apply()
    }

    companion object {
        @JvmField
        val classFlag = 0
    }
}
