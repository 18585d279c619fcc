package com.oblalin.aurora.sfcore.launchpad.view

import androidx.fragment.app.Fragment

/** The launchpad of apps; links that its web tiles resolve to open through ValueCallbackHandler (kind 3). */
open class LaunchpadFragment : Fragment()
