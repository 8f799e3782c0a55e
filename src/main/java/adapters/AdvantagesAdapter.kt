/*
 * Shows each TextModel of a submitted list as one inflated row, and lets DiffUtil work out which
 * rows to add, remove or rebind when a new list arrives.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ViewAdvantageItemBinding
import com.norvabex.android.R
import textview.TextModel

/**
 * Rows of the close-account advantage lists: one view_advantage_item (check mark and text) per
 * text, in list order.
 */
class AdvantagesAdapter : ListAdapter<TextModel, AdvantagesAdapter.AdvantageHolder>(DIFF) {

    class AdvantageHolder(val binding: ViewAdvantageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvantageHolder =
        AdvantageHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.view_advantage_item, parent, false))

    override fun onBindViewHolder(holder: AdvantageHolder, position: Int) {
        holder.binding.setImageModel(getItem(position))
        /**
         * Applies the binding at once, so the row shows its new text before RecyclerView lays it
         * out rather than on the next frame.
         */
        holder.binding.executePendingBindings()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TextModel>() {
            // Rows match only when they hold the very same instance, so an equal but newly built
            // TextModel is treated as one row removed and another inserted.
            override fun areItemsTheSame(oldItem: TextModel, newItem: TextModel) = oldItem === newItem

            // Reached only for the same instance, so this equals check compares an item with
            // itself.
            override fun areContentsTheSame(oldItem: TextModel, newItem: TextModel) = oldItem == newItem
        }
    }
}
