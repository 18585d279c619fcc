/*
 * SwipeRefreshLayout that registers itself as its own refresh listener and forwards each pull to
 * the nested OnRefreshListener set by callers. It takes the brand colour when built. Callers
 * should pass the nested interface to the one-argument overload, because passing
 * SwipeRefreshLayout's own listener type reaches the base method and replaces this layout as the
 * listener.
 */
package com.oblalin.aurora.commons.views

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import settings.AppUtils

class PullRefreshLayout(context: Context, attr: AttributeSet) : SwipeRefreshLayout(context, attr),
    SwipeRefreshLayout.OnRefreshListener {
    var refreshListener: OnRefreshListener? = null
    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        refreshListener = onRefreshListener
    }

    /**
     * Nothing happens until a listener is set, so a pull before then leaves the spinner running.
     */
    override fun onRefresh() {
        if (refreshListener != null) {
            refreshListener!!.onRefresh()
        }
    }

    fun setBrandColor(brandColor: Int) {
        super.setColorSchemeColors(brandColor)
    }

    /**
     * Passing true does not start the spinner; the method only stops it when given false.
     */
    fun setIsNeedToShow(isNeedToShow: Boolean) {
        if (!isNeedToShow) {
            isRefreshing = false
        }
    }

    init {
        val brandColor = AppUtils.getBrandColor()
        setBrandColor(brandColor)
        super.setOnRefreshListener(this)
    }

    interface OnRefreshListener {
        fun onRefreshDistance(distance: Int, rate: Float)
        fun onRefresh()
    }
}
