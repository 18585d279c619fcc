package viewstyles

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.prefs.UserPrefs

/** Styles of the RSVP choice buttons. */
object ViewStyles {
    /** Draws [view] as not chosen (true) or as the chosen answer in the brand colour (false). */
    @JvmStatic
    fun setUnselected(view: TextView, unselected: Boolean) {
        view.isSelected = !unselected
        view.setTypeface(null, if (unselected) Typeface.NORMAL else Typeface.BOLD)
        if (!unselected) view.setTextColor(UserPrefs.getBrandColorValue())
    }

    /** Draws an RSVP answer as not chosen (true) or chosen (false). */
    @JvmStatic
    fun setRsvpSelected(view: TextView, unselected: Boolean) = setUnselected(view, unselected)

    /** Gives an RSVP answer the default text colour. */
    @JvmStatic
    fun applyRsvpColor(fragment: Fragment, view: TextView) = applyDefaultColors(fragment, view)

    @JvmStatic
    fun resetRsvpStyle(fragment: Fragment, view: TextView) = applyDefaultColors(fragment, view)

    @JvmStatic
    fun showView(view: android.view.View?) {
        view?.visibility = android.view.View.VISIBLE
    }

    @JvmStatic
    fun hideView(view: android.view.View?) {
        view?.visibility = android.view.View.GONE
    }

    /** Gives [view] the default text colour of the screen. */
    @JvmStatic
    fun applyDefaultColors(fragment: Fragment, view: TextView) {
        view.setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.black))
    }
}
