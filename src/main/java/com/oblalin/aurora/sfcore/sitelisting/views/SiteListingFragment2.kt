package com.oblalin.aurora.sfcore.sitelisting.views

import androidx.fragment.app.Fragment

/** The site list of one category (arguments: categoryId, categoryName, listType). */
class SiteListingFragment2 : Fragment()
