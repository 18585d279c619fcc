package com.oblalin.aurora.sfcore.siterequest.views

import androidx.fragment.app.Fragment

/** The site request screen; its back button closes it. */
class SiteRequestFragment : Fragment()
