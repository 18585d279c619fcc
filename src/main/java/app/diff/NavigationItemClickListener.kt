package app.diff

import android.view.View

/**
 * Click on a drawer menu entry, identified by its icon resource id. The drawer closes first.
 */
class NavigationItemClickListener(val resId: Int, val mode: Int, val adapter: NavigationDrawerAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.drawerLayout?.closeDrawers()
        adapter.navigateListener.navigationItemClicked(resId)
    }
}
