/*
 * RecyclerView that pads its items inward on tablets wider than a threshold. It also publishes an
 * AlertEvent on every scroll, telling listeners whether the list rests at its top and whether it
 * is moving down. The padding is decided once in the constructor from the view's tag and the
 * display width. Scroll state goes to the MenuHoverListener singleton, so any screen listening
 * there reacts to this list's scrolling.
 */
package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.DebugFlags
import app.core.AlertEvent
import app.core.MenuHoverListener

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        val tabType = tag
        // Only a tagged list is considered for padding, and a non-null tag that is not a String
        // makes the cast throw.
        if (tabType != null && CommonUtils.isValidString(tabType as String)) {
            val displayMetrics: DisplayMetrics = AppContextHolder.appContext
                .getResources().getDisplayMetrics()
            // The width threshold, in pixels, comes from DebugFlags.sampleCount, and the
            // "feed_recyclerview" tag reads that same value.
            var validRecyclerTags: Int = DebugFlags.sampleCount
            if (tabType == "feed_recyclerview") {
                validRecyclerTags = DebugFlags.sampleCount
            }
            // On tablets whose screen is wider than this value the list gets extra padding
            if (CommonUtils.isTabletDevice() && validRecyclerTags < displayMetrics.widthPixels
            ) {
                // With clipToPadding off, items scroll through the padded area instead of being
                // cut off at its edge.
                clipToPadding = false
                // The padding is 1 dp on the sides and bottom and 20 dp on top, each converted to
                // pixels for the current screen density.
                val extraPaddingDp: Int = CommonUtils.dpToPx(1f)
                val topPaddingDp: Int =
                    CommonUtils.dpToPx(20f)
                setPadding(extraPaddingDp, topPaddingDp, extraPaddingDp, extraPaddingDp)
            }
        }
    }

    public override fun fling(dx: Int, dy: Int): Boolean {
        return super.fling(dx, dy)
    }

    // Publishes whether the list is at its top and in which direction it moves
    override fun onScrolled(dx: Int, dy: Int) {
        val alertEvent = AlertEvent()
        val layoutManager = this.layoutManager as LinearLayoutManager
        val topPosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
        // dy is the vertical change since the last callback: zero or negative counts as not
        // scrolling down, positive as scrolling down.
        if (dy <= 0) {
            if (topPosition == 0) {
                alertEvent.isAtTop = true
                alertEvent.isAwayFromTop = false
                alertEvent.isScrollingDown = false
            } else if (topPosition == RecyclerView.NO_POSITION &&
                layoutManager.findFirstVisibleItemPosition() == 0
            ) {
                alertEvent.isAtTop = true
                alertEvent.isScrollingDown = false
                alertEvent.isAwayFromTop = false
            } else {
                // The list has scrolled up but is not yet at item 0, so it is away from the top
                // and isScrollingDown is left unset.
                alertEvent.isAtTop = false
                alertEvent.isAwayFromTop = true
            }
        } else {
            alertEvent.isAtTop = false
            alertEvent.isAwayFromTop = true
            alertEvent.isScrollingDown = true
        }
        // A new event goes out on every onScrolled call, so listeners receive one event per scroll
        // callback.
        MenuHoverListener.getInstance().dispatch(alertEvent)
    }
}
