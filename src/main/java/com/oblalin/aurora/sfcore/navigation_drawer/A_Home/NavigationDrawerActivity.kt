package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.workplace_search.SearchHost

/**
 * Base of the sfcore screens that sit in the navigation drawer shell: the drawer, its content
 * frame (content_wrap), the progress bar and loading view; the REST service is NetworkActivity's.
 */
abstract class NavigationDrawerActivity : NetworkActivity(), SearchHost {
    @JvmField var drawerLayout: DrawerLayout? = null
    lateinit var progressBar: ProgressBar
    lateinit var loadingView: View

    // The people directory's search bar and its filter drawer (values list, search, loading and error rows).
    val searchBarView: View? get() = findViewById(R.id.searchBarView)
    val filtersDataRecyclerview: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.filtersDataRecyclerview)
    val filterCancelTextView: android.widget.TextView get() = findViewById(R.id.filterCancelTextView)
    val filterSearch: android.widget.EditText get() = findViewById(R.id.filterSearch)
    val filterLoadingLayout: android.widget.RelativeLayout get() = findViewById(R.id.filterLoadingLayout)
    val searchLayout: android.widget.RelativeLayout get() = findViewById(R.id.searchLayout)
    val errorFilterTextView: android.widget.TextView get() = findViewById(R.id.errorFilterTextView)
    val clearfilterSearch: android.widget.ImageButton get() = findViewById(R.id.clearfilterSearch)
    val closeDrawer: android.widget.ImageButton get() = findViewById(R.id.closeDrawer)
    val filterBackView: View get() = findViewById(R.id.closeDrawer)
    val filterTitleTextView: android.widget.TextView get() = findViewById(R.id.filterTitleTextView)
    val progressFilterLoading: ProgressBar get() = findViewById(R.id.progressFilterLoading)
    val skeletonLayouts: com.facebook.shimmer.ShimmerFrameLayout get() = findViewById(R.id.skeletonLayouts)

    /** Shows or hides the filter drawer's search row. */
    fun toggleDrawerSearch(show: Boolean) {
        searchLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the shell's navigation again (the drawer is unlocked). */
    fun showNavigation() {
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /** A filter value was chosen: the filter drawer closes. */
    fun onFilterApplied() {
        drawerLayout?.closeDrawers()
    }

    /** A drawer screen's fragment came to the front with its own content: the shell's loading views are hidden. */
    fun onFragmentResumed() {
        if (::progressBar.isInitialized) progressBar.visibility = View.GONE
        if (::loadingView.isInitialized) loadingView.visibility = View.GONE
    }

    /** The shell's bottom bar; the shell's layout has none, so there is nothing to hide. */
    val bottomNavigationBar = BottomBar()

    class BottomBar {
        fun hide() {
        }
    }

    /** The profile brings its own toolbar: the shell's toolbar is hidden while it is shown, and restored after. */
    fun setupProfileToolbar() = hideMainToolbar()

    fun hideMainToolbar() {
        findViewById<View>(R.id.toolbar)?.visibility = View.GONE
    }

    fun restoreMainToolbar() {
        findViewById<View>(R.id.toolbar)?.visibility = View.VISIBLE
    }

    /** The search field (autocomplete) over this screen keeps the drawer closed while it is open. */
    override fun setSearchActive(active: Boolean) = setDrawerLocked(active)

    /** Keeps the drawer closed while a screen (the search results) is shown. */
    fun lockDrawer() = setDrawerLocked(true)

    override fun setDrawerLocked(locked: Boolean) {
        drawerLayout?.setDrawerLockMode(if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /** The search field's back: the search closes as the back key closes it (the search host goes back to where it was opened). */
    @Suppress("DEPRECATION")
    override fun removeFragment(fragment: Fragment, animate: Boolean) = onBackPressed()

    /** The zeus search field's back: what the search covered is attached again, as on the back key. */
    override fun attachFragment(fragment: Fragment) = removeFragment(fragment, false)

    /** Connectivity changes; screens that react to them override this. */
    open fun onStatusChanged(status: Boolean?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation_drawer)
        drawerLayout = findViewById(R.id.drawer_layout)
        loadingView = findViewById(R.id.loading_view)
        progressBar = findViewById(R.id.progressBar)
    }
}
