/*
 * Plain view holder, not a data binding, for language_timezone_listing. It looks up the picker's
 * close, done, search, clear, cancel, selected-value and list views in root when constructed, so
 * each property is fixed to the view found at that moment. inflate is the companion entry point
 * that inflates the layout and wraps its root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.R

/** Views of the language and time zone picker (layout language_timezone_listing). */
class LanguageTimeZoneListingBinding(val root: View) {
    val closeButton: ImageView = root.findViewById(R.id.closeButton)
    val doneButton: TextView = root.findViewById(R.id.doneButton)
    val searchEditText: EditText = root.findViewById(R.id.searchEditText)
    /** The same search field, by the name the text watcher reads it under. */
    val editSearchText: EditText get() = searchEditText
    val clearSearch: ImageView = root.findViewById(R.id.clearSearch)
    val cancelAction: TextView = root.findViewById(R.id.cancelAction)
    val clSelectedValue: View = root.findViewById(R.id.clSelectedValue)
    val selectedValueText: TextView = root.findViewById(R.id.selectedValueText)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        // With attachToParent true the inflater returns parent, and the lookups then run over
        // parent; with false, root is the layout's own top view.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LanguageTimeZoneListingBinding =
            LanguageTimeZoneListingBinding(inflater.inflate(R.layout.language_timezone_listing, parent, attachToParent))
    }
}
