/*
 * Data-binding subclass for language_timezone_selection, built with a null binding component and
 * no observable fields, that only looks up views. At construction it finds the refresh layout, the
 * save bar, the language and time zone rows with their labels, the no-data views and an included
 * success toast. setVariable stores a LanguageTimezoneViewModel in viewmodel, but executeBindings,
 * invalidateAll and onFieldChange do nothing and hasPendingBindings reports false, so nothing here
 * reads the model. The caller updates the views through the properties, and root is not tagged
 * with this binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel

/** Binding of the language and time zone settings screen (layout language_timezone_selection). */
class LanguageTimezoneSelectionBinding(root: View) : ViewDataBinding(null, root, 0) {

    /** The included success toast. */
    class SuccessLayout(val rootView: View) {
        /**
         * Looked up inside rootView rather than the screen root, so the ids resolve to the toast's
         * own views.
         */
        val tickImage: ImageView = rootView.findViewById(R.id.tickImage)
        val tvToastMsg: TextView = rootView.findViewById(R.id.tvToastMsg)
    }

    val pullToRefresh: SwipeRefreshLayout = root.findViewById(R.id.pullToRefresh)
    val rootLayout: View = root.findViewById(R.id.rootLayout)
    val mainLayout: View = root.findViewById(R.id.mainLayout)
    val clSaveChanges: View = root.findViewById(R.id.clSaveChanges)
    val textViewSaveChanges: TextView = root.findViewById(R.id.textViewSaveChanges)
    val rlLanguage: RelativeLayout = root.findViewById(R.id.rlLanguage)
    val tvLanguageLabel: TextView = root.findViewById(R.id.tvLanguageLabel)
    val tvLanguageSelection: TextView = root.findViewById(R.id.tvLanguageSelection)
    val rlTimezone: RelativeLayout = root.findViewById(R.id.rlTimezone)
    val tvTimezoneLabel: TextView = root.findViewById(R.id.tvTimezoneLabel)
    val tvTimezoneSelection: TextView = root.findViewById(R.id.tvTimezoneSelection)
    val rLayoutNodataAvailable: View = root.findViewById(R.id.rLayoutNodataAvailable)
    val noResultsTextView: TextView = root.findViewById(R.id.noResultsTextView)
    val noResultsTextViewText: TextView = root.findViewById(R.id.noResultsTextViewText)
    /**
     * Given the view whose id is successLayout; its two lookups run inside that view.
     */
    val successLayout = SuccessLayout(root.findViewById(R.id.successLayout))

    var viewmodel: LanguageTimezoneViewModel? = null

    /**
     * Any LanguageTimezoneViewModel is taken regardless of variableId; other values leave
     * viewmodel unchanged and return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is LanguageTimezoneViewModel) {
            viewmodel = value
            return true
        }
        return false
    }

    override fun executeBindings() {
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    /**
     * Requests no rebind, so calling it has no visible effect.
     */
    override fun invalidateAll() {
    }

    companion object {
        /**
         * With attachToParent true the inflater returns parent, so the lookups run over parent
         * instead of the layout's own root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LanguageTimezoneSelectionBinding =
            LanguageTimezoneSelectionBinding(inflater.inflate(R.layout.language_timezone_selection, parent, attachToParent))
    }
}
