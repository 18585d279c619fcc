package com.oblalin.aurora.enterprise_search.view

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew

/** Scrolling of the profile (3): the toolbar shows the name once the header has scrolled away. */
class ScrollChangeListener(private val fragment: ProfileFragmentNew, private val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val header = fragment.nameText ?: return
        fragment.toolbarTitle?.visibility = if (scrollY > header.bottom) View.VISIBLE else View.INVISIBLE
    }
}
