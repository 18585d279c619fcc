package tabbed

import com.google.android.material.tabs.TabLayout

/** The views of a tabbed screen: its tab row. */
class TabLayoutViews(val tabLayout: TabLayout)
