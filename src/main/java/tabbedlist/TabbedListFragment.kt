package tabbedlist

import androidx.fragment.app.Fragment
import tabbed.TabLayoutViews

/** A list screen with tabs; [binding] holds its tab row. */
class TabbedListFragment : Fragment() {
    lateinit var binding: TabLayoutViews
}
