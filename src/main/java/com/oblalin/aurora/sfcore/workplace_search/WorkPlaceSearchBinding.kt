/*
 * Looks up the workplace search layout's views once, by id, when built from the inflated root.
 */
package com.oblalin.aurora.sfcore.workplace_search

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

/** Views of layout fragment_workplace_search. */
class WorkPlaceSearchBinding(val root: View) {
    /** The no-results bar. */
    class InfoBar(root: View) {
        /**
         * Each id here and below must exist in the layout; because the properties are non-null, a
         * missing one fails when the binding is built.
         */
        val rLayoutNodataAvailable: RelativeLayout = root.findViewById(R.id.rLayoutNodataAvailable)
        val noresultstextview: CustomTextView_Semibold = root.findViewById(R.id.noresultstextview)
        val noresultstextviewText: CustomTextView_Regular = root.findViewById(R.id.noresultstextviewText)
        /**
         * These getters return the same views under other names.
         */
        val noDataLayout get() = rLayoutNodataAvailable
        val noResultsTextView get() = noresultstextview
        val noResultsTextViewText get() = noresultstextviewText
    }

    val searchEditText: EditText = root.findViewById(R.id.searchEditText)
    val clearButton: View = root.findViewById(R.id.clearButton)
    val backButton: View = root.findViewById(R.id.backButton)
    val refreshLayout: PullRefreshLayout = root.findViewById(R.id.refreshLayout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    /**
     * Its visibility is what visibilityState reads and writes.
     */
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val nestedInfoBar = InfoBar(root)
    /**
     * The same InfoBar as nestedInfoBar.
     */
    val content = nestedInfoBar

    /** The progress bar's visibility (View.VISIBLE / GONE). */
    var visibilityState: Int?
        get() = progressBar.visibility
        set(value) { progressBar.visibility = value ?: View.GONE }
    /**
     * Passes through to visibilityState, so setting status to null hides the progress bar, and
     * reading it gives the bar's current visibility.
     */
    var status: Int?
        get() = visibilityState
        set(value) { visibilityState = value }
}
