/*
 * List adapter for AlcoholProfileItem rows that diffs lists with ViewModelDiffCallback and
 * inflates item_purchase_profile_general for every row. It keeps its own copy of the last
 * submitted list, which getItemViewType reads, while binding reads getItem.
 */
package app.ixnelix.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewModelDiffCallback
import app.ui.binding2.ItemPurchaseProfileGeneralBinding
import app.ids2.LayoutIds
import app.badge.AlcoholProfileItem

open class IxneLixAdapter : ListAdapter<AlcoholProfileItem, IxneLixAdapter.ViewHolder>(ViewModelDiffCallback<AlcoholProfileItem>()) {
    /**
     * Mirrors the last list passed to submitList, so it can differ from the adapter's current list
     * while a diff is pending.
     */
    private var items: List<AlcoholProfileItem> = ArrayList<AlcoholProfileItem>()

    inner class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.getRoot())

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val summary: AlcoholProfileItem = getItem(position)
        val binding: ViewDataBinding = holder.binding
        // Only ItemPurchaseProfileGeneralBinding gets the summary; any other binding is left unbound.
        when (binding) {
            is ItemPurchaseProfileGeneralBinding -> {
                binding.setSummary(summary)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // viewType is not read, so rows of type 1 and type 0 inflate the same layout.
        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(inflater, LayoutIds.item_purchase_profile_general, parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemViewType(position: Int): Int {
        // The bounds check returns 0 for positions beyond the stored list. For example, with three
        // items, position 5 gives 0, and position 1 with isHidden true gives 1.
        if (items.lastIndex >= position && items.get(position).isHidden) return 1
        return 0
    }

    override fun submitList(list: List<AlcoholProfileItem>?) {
        super.submitList(list)
        // A null list is stored as empty, so every position then reports type 0.
        val it: List<AlcoholProfileItem> = list ?: ArrayList<AlcoholProfileItem>()
        items = it
    }

    companion object
}
