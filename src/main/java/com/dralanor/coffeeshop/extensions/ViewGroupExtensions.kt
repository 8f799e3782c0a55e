/*
 * Helpers on ViewGroup: a check whether the first child's height with margins exceeds the padded
 * inner height, single-use hierarchy listeners that clear themselves on the next child change, and
 * an inflate shortcut that uses this parent for layout params.
 */
package com.dralanor.coffeeshop.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.canScrollContent(): Boolean {
    if (childCount <= 0) return false

    val scrollableChild = getChildAt(0)
    // Margins count as 0 unless the params are MarginLayoutParams; e.g. 500 + 8 + 8 = 516 against
    // 520 height minus 10 + 10 padding = 500 gives true.
    val scrollableHeight = scrollableChild.height + ((scrollableChild.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
        ?: 0) + ((scrollableChild.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    val visibleHeight = this.height - this.paddingTop - this.paddingBottom
    return scrollableHeight > visibleHeight
}

fun ViewGroup.doOnHierarchyChangeChildAdded(action: (View) -> Unit) {
    this.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            // Cleared before action runs; setting it replaces any earlier listener, and a removal
            // arriving first also clears it, so action is skipped.
            this@doOnHierarchyChangeChildAdded.setOnHierarchyChangeListener(null)
            action(child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            this@doOnHierarchyChangeChildAdded.setOnHierarchyChangeListener(null)
        }
    })
}

fun ViewGroup.doOnHierarchyChangeChildRemoved(action: (View) -> Unit) {
    this.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            this@doOnHierarchyChangeChildRemoved.setOnHierarchyChangeListener(null)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            this@doOnHierarchyChangeChildRemoved.setOnHierarchyChangeListener(null)
            action(child)
        }
    })
}

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
