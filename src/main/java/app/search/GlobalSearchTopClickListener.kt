package app.search

import android.view.View
import android.widget.TextView
import com.oblalin.aurora.sfcore.R

/**
 * Taps on the sfcore top results screen: 0 the search bar (back to the search field, where the term is edited),
 * 1 the smart answer (shows all of it, or folds it back to three lines), 2 the back button.
 */
class GlobalSearchTopClickListener(private val fragment: GlobalSearchTopFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.activity?.finish()
            1 -> v.findViewById<TextView>(R.id.smart_answer_text)?.let { it.maxLines = if (it.maxLines == 3) Int.MAX_VALUE else 3 }
            else -> fragment.activity?.onBackPressed()
        }
    }
}
