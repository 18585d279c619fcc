package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.view.View
import android.widget.TextView

/** A profile the user has blocked: the unblock layout shows in place of the profile, naming the person. */
fun ProfileFragmentNew.showBlockedUserLayout(holder: View?, nameText: TextView, headingText: TextView) {
    holder?.visibility = View.VISIBLE
    nameText.text = userName
    headingText.visibility = View.VISIBLE
}
