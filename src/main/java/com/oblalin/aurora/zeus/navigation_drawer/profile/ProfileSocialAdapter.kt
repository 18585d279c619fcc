package com.oblalin.aurora.zeus.navigation_drawer.profile

/** The profile's social entries list; its rows report taps through [ItemClick]. */
object ProfileSocialAdapter {
    /** Told which social entry (by index) was tapped. */
    fun interface ItemClick {
        fun onItemClick(index: Int)
    }
}
