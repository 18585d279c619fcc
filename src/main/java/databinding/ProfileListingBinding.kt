/*
 * Looks up the views of a picker listing layout (a pull-to-refresh container, a search field with
 * cancel and done actions, a selected-value row, a RecyclerView and a no-data block) once, when
 * the object is built. It is a plain holder, not a ViewDataBinding, so it has no variables or
 * rebind cycle. inflate builds the layout and wraps its result.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.R

/** Views of the profile's item and manager pickers (layout profile_listing). */
class ProfileListingBinding(val root: View) {
    /**
     * Each property is read once at construction with findViewById, so views must already exist in
     * root when the binding is created; views added later are not picked up.
     */
    val pullRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.pullRefreshLayout)
    val searchLayout: View = root.findViewById(R.id.searchLayout)
    val searchEditText: EditText = root.findViewById(R.id.searchEditText)
    val cancelAction: TextView = root.findViewById(R.id.cancelAction)
    val doneButton: TextView = root.findViewById(R.id.doneButton)
    val clSelectedValue: View = root.findViewById(R.id.clSelectedValue)
    val selectedValueText: TextView = root.findViewById(R.id.selectedValueText)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val rLayoutNodataAvailable: View = root.findViewById(R.id.rLayoutNodataAvailable)
    val noResultsTextView: TextView = root.findViewById(R.id.noResultsTextView)
    val noResultsTextViewText: TextView = root.findViewById(R.id.noResultsTextViewText)

    companion object {
        // JvmStatic exposes inflate as a static method to Java callers, in addition to the
        // companion access from Kotlin.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProfileListingBinding =
            ProfileListingBinding(inflater.inflate(R.layout.profile_listing, parent, attachToParent))
    }
}
