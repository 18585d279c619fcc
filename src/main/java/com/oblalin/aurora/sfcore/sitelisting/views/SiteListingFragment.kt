package com.oblalin.aurora.sfcore.sitelisting.views

import androidx.fragment.app.Fragment

/** The site listing screen (sfcore). */
class SiteListingFragment : Fragment()
