/*
 * Lists TextModel items with the form_item layout, diffed through ItemDiffCallback, and also hands
 * each item to the row binding as its image model.
 */
package app.account.injection

import androidx.databinding.ViewDataBinding
import app.recycler.ViewModelAdapter
import app.resources4.ResourceIds
import app.ui.binding2.ImageBinding
import app.ui.list.ItemDiffCallback
import app.ui.list.LayoutMappedAdapter
import textview.TextModel

class ItemAdapter :
        LayoutMappedAdapter<TextModel>(
                ResourceIds.form_item,
                diffUtil = ItemDiffCallback()
        ) {

    override fun onBindViewHolder(holder: ViewModelAdapter<TextModel>.ViewHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val item: TextModel = getItem(position)
        val binding: ViewDataBinding = holder.binding
        // Rows whose binding is not an ImageBinding skip this step and keep only the base binding.
        val imageBinding: ImageBinding? = if (binding is ImageBinding) binding else null
        imageBinding?.setImageModel(item)
    }
}
