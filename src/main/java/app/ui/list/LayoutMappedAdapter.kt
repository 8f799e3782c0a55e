/*
 * ViewModelAdapter that chooses each item's layout with a mapper function and always passes
 * defaultSpanCount; the secondary constructor maps every item to one fixed layout id.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewModelAdapter
import app.recycler.ViewModelDiffCallback
import app.scope.ManagedScope

/**
 * Adapter mapping each item to its layout through [layoutMapper].
 */
open class LayoutMappedAdapter<VM : ManagedScope>(layoutMapper: (VM) -> Int, diffCallback: DiffUtil.ItemCallback<VM> = ViewModelDiffCallback<VM>(), ) : ViewModelAdapter<VM>(defaultSpanCount, diffCallback, layoutMapper) {
    constructor(layoutId: Int, diffCallback: DiffUtil.ItemCallback<VM> = ViewModelDiffCallback<VM>()) : this(
        layoutMapper = { layoutId },
        diffCallback = diffCallback
    )

    override fun getItem(position: Int): VM {
        return super.getItem(position)
    }


    /**
     * Resolves a holder to its item at call time. It returns null when the holder has no adapter
     * position, such as after removal.
     */
    fun getItemAt(holder: RecyclerView.ViewHolder): VM? {
        val position = holder.adapterPosition

        return if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            getItem(position)
        } else {
            null
        }
    }
}
