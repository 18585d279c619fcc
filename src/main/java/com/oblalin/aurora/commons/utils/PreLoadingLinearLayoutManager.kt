package com.oblalin.aurora.commons.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal carousel layout (mode 0; any other mode lays out vertically) whose cards take
 * [layoutPercent] of the list's width, so the next card peeks in; one extra screen is laid out
 * ahead so images load before they scroll in.
 */
class PreLoadingLinearLayoutManager(mode: Int) :
    LinearLayoutManager(null, if (mode == 0) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false) {

    var layoutPercent: Float = 1f

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        if (lp != null && orientation == RecyclerView.HORIZONTAL && width > 0) {
            lp.width = (width * layoutPercent).toInt()
        }
        return super.checkLayoutParams(lp)
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extra = if (orientation == RecyclerView.HORIZONTAL) width else height
        extraLayoutSpace[0] = extra
        extraLayoutSpace[1] = extra
    }
}
