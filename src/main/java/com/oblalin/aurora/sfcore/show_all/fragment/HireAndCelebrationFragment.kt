package com.oblalin.aurora.sfcore.show_all.fragment

import androidx.fragment.app.Fragment

/** Show-all list of new hires and celebrations (sfcore); "param1" comes in the arguments. */
class HireAndCelebrationFragment : Fragment()
