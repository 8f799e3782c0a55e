/*
 * Flattens a list of categories into one RecyclerView list in which each category header is
 * followed by rows for its properties, and binds each row to its view model through data binding.
 * submitList builds the private ListItem list and refreshes the whole view. getItemCount,
 * getItemViewType and onBindViewHolder all read that list by position, and onCreateViewHolder
 * inflates one layout per view type. The items list is the adapter's own state and is replaced as
 * a whole on each submit.
 */
package app.ixnelix.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ViewModelDiffCallback
import app.resources4.BR
import com.norvabex.android.R
import app.util2.CollectionUtils
import content.ContentViewModel
import app.cart.ItemViewModel as PropertyViewModel

/**
 * Handles the population of views in the list of categories and their properties.
 */
class ProfileCategoryAdapter :
    ListAdapter<ContentViewModel, ProfileCategoryAdapter.ItemViewHolder>(ViewModelDiffCallback()) {
    /**
     * Flattened rows rebuilt by submitList. Each entry carries either a category or a property,
     * matching its viewType.
     */
    private var items: List<ListItem> = mutableListOf()

    /**
     * Holds every holder bound so far. Because it is a set, a holder that is bound several times
     * is stored once.
     */
    private val boundHolders: MutableSet<ItemViewHolder> = mutableSetOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        // Each case sets BR.viewModel to the ListItem field that the matching factory method
        // filled for that type.
        when (getItemViewType(position)) {
            TYPE_CATEGORY -> {
                holder.binding.setVariable(BR.viewModel, item.category)

                // Only the header at position 0 hides its container. For categories A (two
                // properties) and C (one), the rows are [A, a1, a2, C, c1], so A's container is
                // gone while C's, at position 3, is visible.
                val visibility =
                    if (position == 0) View.GONE else View.VISIBLE
                holder.binding.root.findViewById<View>(R.id.container).visibility =
                    visibility
            }
            TYPE_PROPERTY -> {
                holder.binding.setVariable(BR.viewModel, item.property)
            }
        }
        boundHolders += holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Type 0 inflates the category header layout and type 1 the property layout; any other
        // value throws IllegalStateException through error. Passing false leaves attaching the
        // view to RecyclerView.
        val binding = when (viewType) {
            TYPE_CATEGORY -> {
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_purchase_profile_category_header,
                    parent,
                    false,
                )
            }
            TYPE_PROPERTY -> {
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_purchase_profile_property,
                    parent,
                    false,
                )
            }
            else -> error("Unknown type $viewType")
        }
        return ItemViewHolder(binding)
    }

    /**
     * A null list yields no rows. Categories whose properties CollectionUtils finds empty are
     * dropped along with their header, so every header is followed by at least one property row.
     */
    override fun submitList(list: List<ContentViewModel>?) {
        val newItems: MutableList<ListItem> = mutableListOf()
        list?.forEach { category ->
            if (CollectionUtils.isNotEmpty(category.properties)) {
                newItems.add(ListItem.categoryItem(category))

                category.properties.forEach { property ->
                    newItems.add(ListItem.propertyItem(property))
                }
            }
        }
        items = newItems
        // The list is replaced all at once, so every visible row is rebound after each submit.
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TYPE_CATEGORY = 0
        const val TYPE_PROPERTY = 1
    }

    /**
     * Describes the items in this list, whether category or property.
     */
    private class ListItem {
        /**
         * Holds one row. Rows are built only through the companion factories, each of which sets
         * viewType and the one field matching it and leaves the other null.
         */
        var viewType: Int = 0
        var category: ContentViewModel? = null
        var property: PropertyViewModel? = null

        companion object {
            fun categoryItem(categoryViewModel: ContentViewModel) =
                ListItem().apply {
                    viewType = TYPE_CATEGORY
                    category = categoryViewModel
                }

            fun propertyItem(propertyViewModel: PropertyViewModel) =
                ListItem().apply {
                    viewType = TYPE_PROPERTY
                    property = propertyViewModel
                }
        }
    }
}
