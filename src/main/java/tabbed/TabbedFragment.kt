package tabbed

import androidx.fragment.app.Fragment

/** A screen of tabs; [binding] holds its tab row. */
open class TabbedFragment : Fragment() {
    lateinit var binding: TabLayoutViews
}
