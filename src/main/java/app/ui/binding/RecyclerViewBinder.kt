/*
 * Submits items only when the view's adapter is a ListAdapter; any other adapter, or none, leaves
 * the view unchanged.
 */
package app.ui.binding

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scope.ManagedScope

object RecyclerViewBinder {
    @JvmStatic
    fun submitItems(view: RecyclerView, items: List<ManagedScope>?) {
        val adapter = view.adapter
        // Assumes the adapter's item type is ManagedScope.
        @Suppress("UNCHECKED_CAST")
        val asyncListAdapter = if (adapter is ListAdapter<*, *>) adapter as ListAdapter<ManagedScope, *> else null
        asyncListAdapter?.submitList(items)
    }
}
