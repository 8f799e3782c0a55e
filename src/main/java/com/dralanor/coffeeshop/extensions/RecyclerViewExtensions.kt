/*
 * Adds RecyclerView helpers for dividers, visiting the items on screen, toggling change
 * animations, removing decorations and scrolling. Helpers that depend on the adapter, layout
 * manager or item animator cast them first. When a cast fails, they do nothing or return false.
 */
package com.dralanor.coffeeshop.extensions

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

fun RecyclerView.addSimpleDrawableDivider(@DrawableRes drawableResId: Int, orientation: Int = DividerItemDecoration.VERTICAL) {
    DividerItemDecoration(context, orientation).apply {
        // When resDrawable yields null, the decoration keeps its default divider; it is added to
        // the list either way.
        this@addSimpleDrawableDivider.resDrawable(drawableResId)?.let { drawable ->
            setDrawable(drawable)
        }
        addItemDecoration(this)
    }
}

fun <T> RecyclerView.forEachVisibleItem(function: (T) -> Unit) {
    multiLet(
        adapter as? ListAdapter<T, *>,
        layoutManager as? LinearLayoutManager
    ) { safeAdapter, safeLayoutManager ->
        (
                safeLayoutManager.findFirstVisibleItemPosition()
                        ..safeLayoutManager.findLastVisibleItemPosition()
                )
            .filter { position -> position >= 0 }
            .forEach { position ->
                safeAdapter.currentList[position]?.let { item ->
                    function(item)
                }
            }
    }
}

var RecyclerView.supportsChangeAnimation: Boolean
    get() = (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations ?: false
    set(value) {
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = value
    }

/**
 * Removes all decorations from the recyclerView.
 */
fun RecyclerView.removeAllItemDecorators() {
    // Always removes index 0 because the remaining decorations shift down after each removal.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/**
 * Shortcut for scrolling to the top
 */
fun RecyclerView.resetScrollPosition() {
    scrollToPosition(0)
}

/**
 * Smoothly scrolls to the given position, aligning the target item with the end of the list.
 */
fun RecyclerView.smoothScrollToPositionSnapToEnd(position: Int) {
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_END
        }
    }
    smoothScroller.targetPosition = position
    // Does nothing when no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)
}
