/*
 * DiffUtil item callback for ManagedScope view models. It tries Keyed, then TextModel, then
 * RowModel, and a check applies only when both items are of that type. Pairs that fit none of
 * these count as different items with different contents, so DiffUtil removes and inserts them
 * rather than updating.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import app.dialog.Keyed
import app.row.RowModel
import app.scope.ManagedScope
import app.util2.ObjectUtils
import textview.TextModel

/**
 * Compares keyed items by key, text models by text and rows by title.
 */
class ItemDiffCallback<VM : ManagedScope> : DiffUtil.ItemCallback<VM>() {

    override fun areContentsTheSame(oldItem: VM, newItem: VM): Boolean {

        // Check identity
        if (oldItem is Keyed && newItem is Keyed) {
            // Content equality of keyed items is left to sameAs, separate from the key test in
            // areItemsTheSame.
            return oldItem.sameAs(newItem)
        }

        // Check model
        if (oldItem is TextModel && newItem is TextModel) {
            return oldItem.text.equals(newItem.text)
        }

        if (oldItem is RowModel && newItem is RowModel) {
            if (oldItem.title.equals(newItem.title) && ObjectUtils.equal(oldItem.imageResource, newItem.imageResource)
                && oldItem.isSelected && newItem.isSelected
            ) {
                return true
            }
        }

        // Identity lookup failed
        return false
    }

    override fun areItemsTheSame(oldItem: VM, newItem: VM): Boolean {
        // Check identity
        if (oldItem is Keyed && newItem is Keyed) {
            // Equal keys by == make the pair one item, so a keyed item whose contents changed is
            // diffed as an update.
            return oldItem.key == newItem.key
        }

        // Check model
        if (oldItem is TextModel && newItem is TextModel) {
            return oldItem.text.equals(newItem.text)
        }

        if (oldItem is RowModel && newItem is RowModel) {
            return oldItem.title.equals(newItem.title)
        }

        // Identity lookup failed
        return false
    }

}
