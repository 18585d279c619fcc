package com.oblalin.aurora.zeus.content_detail.event

import android.view.View

/** Click listener of the event detail's actions; [kind] 3: the translate button of [target]. */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as EventDetailFragment).translate()
        }
    }
}
