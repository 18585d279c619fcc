package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper

/**
 * Cascading menu state for hover handling: subMenuHoverHandler posts the delayed submenu callbacks,
 * showingMenus lists the menus now showing, outermost first.
 */
class j_2 {
    @JvmField val subMenuHoverHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField val showingMenus: MutableList<i_2> = ArrayList()
}
