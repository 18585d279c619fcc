package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment

/**
 * Touch on a filter search field, one case per screen: 10, the people directory's filter drawer
 * (the field becomes editable and its cancel button shows).
 */
class SearchTouchListener(private val target: Any, private val case: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (case) {
            5 -> {
                // The site content filter drawer: the same as the people directory's.
                val fragment = target as com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment
                val field = view as EditText
                field.isFocusableInTouchMode = true
                field.isFocusable = true
                fragment.filterCancelTextView.visibility = View.VISIBLE
            }
            10 -> {
                val fragment = target as PeopleTabFragment
                val field = view as EditText
                field.isFocusableInTouchMode = true
                field.isFocusable = true
                fragment.filterCancelTextView.visibility = View.VISIBLE
            }
        }
        return false
    }
}
