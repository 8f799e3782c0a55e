/*
 * A ListAdapter that inflates a data-binding layout chosen per item and binds the item to one
 * variable. getItemViewType returns the layout resource id from layoutMapper, and
 * onCreateViewHolder inflates that id, so view type and layout are the same number. The secondary
 * constructor maps every item to one layout.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scope.ManagedScope

open class ViewModelAdapter<VM : ManagedScope>(
    private val variableId: Int,
    diffCallback: DiffUtil.ItemCallback<VM>,
    private val layoutMapper: (item: VM) -> Int
) : ListAdapter<VM, ViewModelAdapter<VM>.ViewModelHolder<out ViewDataBinding>>(diffCallback) {

    constructor(
        layoutId: Int,
        variableId: Int,
        diffCallback: DiffUtil.ItemCallback<VM>
    ) : this(variableId, diffCallback, { layoutId })

    inner class ViewModelHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewModelHolder<out ViewDataBinding>, position: Int) {
        holder.binding.setVariable(variableId, getItem(position))
        // Applies the new item at once, so a recycled row does not show the old item's data for a
        // frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModelHolder<ViewDataBinding> {
        // Not attached here, because RecyclerView adds the row itself.
        return ViewModelHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // NO_POSITION (-1) maps to NO_ID as an Int, which is also -1.
        return if (position == RecyclerView.NO_POSITION) RecyclerView.NO_ID.toInt() else layoutMapper(getItem(position))
    }
}
