package androidx.appcompat.view.menu

import android.app.Activity
import android.view.MenuItem
import appcontext.AppContextHolder

/**
 * Delayed task whose work depends on mode. Mode 0 (menu hover): closes the next showing menu,
 * then opens the hovered item's submenu. Mode 7 (analytics): reports the activity's screen.
 */
class h_2(
    @JvmField val mode: Int,
    @JvmField val target: Any?,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (a as i_2?)?.menu?.close(false)
                val item = b as MenuItem
                if (item.isEnabled && item.hasSubMenu()) {
                    (c as MenuBuilder).performItemAction(item, 4)
                }
            }
            else -> AppContextHolder.instance.firebaseAnalytics.setCurrentScreen(a as Activity, b as String?, c as String?)
        }
    }
}
