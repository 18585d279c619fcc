package toolbar

import android.widget.TextView

/** The site dashboard's toolbar: its title view, set by the screen that shows the toolbar. */
object SiteToolbar {
    @JvmStatic
    var titleView: TextView? = null
}
