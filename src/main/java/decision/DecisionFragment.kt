package decision

import androidx.fragment.app.Fragment

/** A decision screen; [binding] holds its decision card. */
class DecisionFragment : Fragment() {
    lateinit var binding: DecisionCardViews
}
