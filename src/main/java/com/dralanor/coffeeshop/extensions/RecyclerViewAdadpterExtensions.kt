/*
 * Empties the adapter only when it is a ListAdapter; other adapter types are left unchanged.
 */
package com.dralanor.coffeeshop.extensions

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.clear() {
    (this as? ListAdapter<*, *>)?.submitList(emptyList<Nothing>())
}
