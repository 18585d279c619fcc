package com.oblalin.aurora.zeus.show_all.fragment

import androidx.fragment.app.Fragment

/** Show-all list of new hires and celebrations (zeus); "param1" and "celebration_days" come in the arguments. */
class HireAndCelebrationFragment : Fragment()
