/*
 * Routes a view click to the activity: kind 0 closes it with finish(), and any other kind calls
 * showAlertBottomSheet(false).
 */
package com.oblalin.aurora.sfcore.navigation_drawer.content_tabs

import android.view.View

class ContentTabClickListener(val activity: ContentTabActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.showAlertBottomSheet(false)
            }
        }
    }
}
