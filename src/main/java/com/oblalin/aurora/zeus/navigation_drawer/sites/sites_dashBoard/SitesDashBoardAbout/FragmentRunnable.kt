package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.view.View

/**
 * Work posted to the about screen's views, run after layout: 0 shows the description container
 * only when the laid-out description has lines.
 */
class FragmentRunnable(
    private val fragment: SitesDashBoardAboutFragment,
    private val which: Int
) : Runnable {
    override fun run() {
        when (which) {
            0 -> fragment.descriptionContainer?.visibility =
                if ((fragment.descriptionText?.lineCount ?: 0) > 0) View.VISIBLE else View.GONE
        }
    }
}
