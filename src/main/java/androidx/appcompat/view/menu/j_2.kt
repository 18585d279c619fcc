package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper

/**
 * Cascading menu state for hover handling: g posts the delayed submenu callbacks, i lists the
 * menus now showing, outermost first.
 */
class j_2 {
    @JvmField val g: Handler = Handler(Looper.getMainLooper())
    @JvmField val i: MutableList<i_2> = ArrayList()
}
