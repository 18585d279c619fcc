package com.oblalin.aurora.zeus.navigation_drawer.profile

import androidx.fragment.app.Fragment

/** The profile options screen; its back button closes it. */
class ProfileOptionsFragment : Fragment()
