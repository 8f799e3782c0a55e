/*
 * Shows a list of badges in a RecyclerView through a ListAdapter that diffs each submitted list
 * with ItemDiffCallback. bind installs the adapter on first use and then submits every new list to
 * it. Each view holder inflates the badge item binding and pushes its badge into that binding.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.badge.Badge
import app.ui.binding2.ItemPurchaseProfileBadgeBinding
import app.ui.list.ItemDiffCallback

object RecyclerListBinderHelper {

    @JvmStatic
    fun bind(recyclerView: RecyclerView, items: List<Badge>) {
        // An adapter is created only when none is set, so repeated binds reuse it and keep its
        // diffing. If another adapter type is already set, the cast below yields null and the list
        // is not submitted.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = BadgeListAdapter()
        }

        (recyclerView.adapter as? BadgeListAdapter)?.submitList(items)
    }

    class BadgeListAdapter :
        ListAdapter<Badge, RecyclerView.ViewHolder>(ItemDiffCallback<Badge>()) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return inflateHolder(parent)
        }

        private fun inflateHolder(parent: ViewGroup): BadgeViewHolder {
            val binding = ItemPurchaseProfileBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BadgeViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            (holder as? BadgeViewHolder)?.bind(item)
        }

        private inner class BadgeViewHolder(private val binding: ItemPurchaseProfileBadgeBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(badgeViewModel: Badge) {
                // 7 is the generated data binding variable id for the badge
                binding.setVariable(7, badgeViewModel)
                // Runs the binding immediately, so a recycled row shows its new badge at once
                // rather than on a later frame.
                binding.executePendingBindings()
            }
        }
    }
}
