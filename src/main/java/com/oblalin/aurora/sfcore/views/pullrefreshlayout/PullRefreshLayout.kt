/*
 * Wraps SwipeRefreshLayout so that it is its own refresh listener, colours the spinner from
 * AppConfig and forwards each refresh gesture to one listener of its own OnRefreshListener
 * interface. Callers register with setOnRefreshListener and stop the spinner with setRefreshing or
 * setIsNeedToShow(false).
 */
package com.oblalin.aurora.sfcore.views.pullrefreshlayout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import config.AppConfig

class PullRefreshLayout @JvmOverloads constructor(context: Context, attr: AttributeSet) : SwipeRefreshLayout(context, attr), SwipeRefreshLayout.OnRefreshListener {
    @JvmField
    var refreshListener: OnRefreshListener? = null

    init {
        super.setOnRefreshListener(this)
        super.setColorSchemeColors(*AppConfig.getColorSchemeColors())
    }

    override fun onRefresh() {
        refreshListener?.onRefresh()
    }

    /**
     * Only stores the listener, because the base class's listener slot is kept by this view; null
     * stops the forwarding.
     */
    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        refreshListener = onRefreshListener
    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
    }

    /**
     * Only false has an effect and stops the spinner; true leaves it as it is.
     */
    fun setIsNeedToShow(refreshing: Boolean) {
        if (!refreshing)
            setRefreshing(false)
    }

    interface OnRefreshListener {
        fun onRefresh()
        fun onRefreshDistance(distance: Int, rate: Float)

    }
}
