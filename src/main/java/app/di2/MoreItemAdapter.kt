/*
 * Displays SocialMediaItem entries as MoreItemView rows, with ListAdapter diffing submitted lists
 * through ViewModelDiffCallback; each holder keeps its view so binding can set the item directly.
 */
package app.di2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewModelDiffCallback
import account.menu.SocialMediaItem
import com.norvabex.android.moreinfo.MoreItemView

class MoreItemAdapter : ListAdapter<SocialMediaItem, MoreItemAdapter.MoreItemViewHolder>(ViewModelDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MoreItemViewHolder {
        val moreItemView = MoreItemView(parent.context)
        return MoreItemViewHolder(moreItemView)
    }

    override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
        holder.moreItemView.setViewModel(getItem(position))
        // Applies bindings now rather than on the next frame, so a recycled row never shows its
        // previous item.
        holder.moreItemView.executePendingBindings()
    }
    class MoreItemViewHolder(val moreItemView: MoreItemView) : RecyclerView.ViewHolder(moreItemView)
}
