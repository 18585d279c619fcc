package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import androidx.viewpager.widget.ViewPager

/** Pull to refresh works only on the file tab (page 0) of the file detail screen. */
class PageChangeListener(private val fragment: FileDetailFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.refreshLayout?.isEnabled = position == 0
    }
}
