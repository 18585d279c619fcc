/*
 * Shows the names in the "files" argument as a vertical list of text views, or a single no-files
 * message when that list is absent or empty. onCreateView builds the LinearLayout, and
 * onViewCreated picks which content fills it.
 */
package com.oblalin.aurora.sfcore.contentdetail.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The files attached to a content: their names (the "files" argument), or an empty state. */
class AttachedFilesFragment : Fragment() {
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return list!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getStringArrayList("files").isNullOrEmpty()) showEmptyState() else showFiles()
    }

    fun showFiles() {
        // Returns without effect if onCreateView has not yet made the list.
        val layout = list ?: return
        // Clearing first means a repeated call replaces the rows rather than appending duplicates.
        layout.removeAllViews()
        arguments?.getStringArrayList("files")?.forEach { name ->
            layout.addView(TextView(layout.context).apply { text = name })
        }
    }

    fun showEmptyState() {
        val layout = list ?: return
        layout.removeAllViews()
        layout.addView(TextView(layout.context).apply { text = getString(com.oblalin.aurora.R.string.no_files_attached) })
    }
}
