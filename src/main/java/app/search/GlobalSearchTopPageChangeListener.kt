package app.search

import androidx.viewpager.widget.ViewPager

/** Follows the tab (one of [tabs]) shown on the sfcore top results screen: its position is the screen's pageIndex. */
class GlobalSearchTopPageChangeListener(private val fragment: GlobalSearchTopFragment, private val tabs: List<String>) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        fragment.pageIndex = position
    }
}
