/*
 * Reports every pair of items as different, so DiffUtil treats each submitted list as removing and
 * inserting every row.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import app.scope.ManagedScope

class ViewModelDiffCallback<VM : ManagedScope> : DiffUtil.ItemCallback<VM>() {
    override fun areContentsTheSame(oldItem: VM, newItem: VM): Boolean {
        return false
    }

    override fun areItemsTheSame(oldItem: VM, newItem: VM): Boolean {
        return false
    }
}
