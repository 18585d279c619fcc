package com.oblalin.aurora.zeus.content_detail.awareness

import androidx.fragment.app.Fragment
import decision.DecisionCardViews

/** The awareness (acknowledgement) screen of a zeus content; [binding] holds its decision card. */
class AwarenessFragment : Fragment() {
    lateinit var binding: DecisionCardViews
}
