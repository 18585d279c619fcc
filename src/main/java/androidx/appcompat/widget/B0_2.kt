/*
 * Applies a spinner selection to the help form's view model. Only kind 5 acts; any other kind
 * ignores selections.
 */
package androidx.appcompat.widget

import android.view.View
import android.widget.AdapterView
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity

/** Item-selected listeners; kind 5 sets the help form's category (the hint position chooses none). */
class B0_2(val target: Any, val kind: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            5 -> {
                val viewModel = (target as HelpFeedbackActivity).viewModel
                // A position with no key in categories stores -1, meaning no category is chosen.
                // For example, position 3 stores -1 when only 0 to 2 are keys.
                viewModel.selectedCategory = if (viewModel.categories.containsKey(position)) position else -1
            }
        }
    }

    /**
     * Losing the selection leaves the chosen category as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
