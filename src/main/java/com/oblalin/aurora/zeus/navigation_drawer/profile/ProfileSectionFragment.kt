package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.fragment.app.Fragment

/** A profile section screen; its back button closes it. */
class ProfileSectionFragment : Fragment()
