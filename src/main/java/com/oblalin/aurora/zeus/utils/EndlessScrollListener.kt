package com.oblalin.aurora.zeus.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled down to within [visibleThreshold] rows of its
 * end; [isLoading] holds further requests until the page arrives.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 4
) : RecyclerView.OnScrollListener() {
    var isLoading = false

    abstract fun onLoadMore()

    /** Starts over (a new search or filter): the next scroll to the end asks again. */
    fun resetState() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading) return
        if (layoutManager.findLastVisibleItemPosition() + visibleThreshold >= layoutManager.itemCount) {
            isLoading = true
            onLoadMore()
        }
    }
}
