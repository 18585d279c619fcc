package com.oblalin.aurora.zeus.home.fragment

/** The zeus home tab; ZEUS_REQUEST_CODE tags the screens it starts for a result. */
class HomeNewFragment : HomeFragment() {
    companion object {
        const val ZEUS_REQUEST_CODE = 2001
    }
}
