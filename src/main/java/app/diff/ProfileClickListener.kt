package app.diff

import android.view.View

/**
 * Click on the drawer's profile header. view tells which view was tapped: 0 the header, 1 the
 * dashboard link, 2 the name, 3 the arrow. The drawer closes first.
 */
class ProfileClickListener(val adapter: NavigationDrawerAdapter, val view: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.drawerLayout?.closeDrawers()
        adapter.navigateListener.profileClicked(view == 1)
    }
}
