/*
 * Scroll listener that calls onLoadMore once the list nears its end, then waits until the item
 * count grows before it can call again.
 */
package com.dralanor.coffeeshop.view.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Be sure to reset the listener when the adapter data set has been modified
 */
class EndlessOnScrollListener(private val visibleItemCountThreshold: Int = 5, private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    private var loading = true

    /**
     * Clears only the count, so after a data change the next scroll with any items ends the wait.
     */
    fun reset() {
        previousTotal = 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = recyclerView.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
        val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }

        if (!loading && totalItemCount < previousTotal) {
            previousTotal = totalItemCount
        }

        // Fires when the items beyond the visible ones fall within the threshold; e.g. 40 total, 8
        // visible, first visible 27: 32 <= 32 triggers.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleItemCountThreshold) {
            onLoadMore()
            loading = true
        }
    }
}
