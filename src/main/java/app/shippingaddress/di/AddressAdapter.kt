/*
 * Shows the address entries of one section as rows, each inflating the footer layout and filling a
 * nested container with one text line per address detail. A caller passes in the entries through
 * setItems, which swaps the whole list and redraws every row. On each bind the row gets its entry,
 * the entry gets the shared action handler, and a main-thread subscription rebuilds the detail
 * lines whenever the entry's address details change. These subscriptions are added to the manager
 * passed in at construction.
 */
package app.shippingaddress.di

import app.addressbook.AddressBookActions
import app.addressbook.AddressItemBase
import app.addressbook.AddressItemProperties
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.FooterBinding
import app.ui.binding2.ViewShippingAddressAddresslineBinding
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.ids2.LayoutIds
import app.task.MainThreadScheduler
import textview.TextModel

class AddressAdapter constructor(
    private val subscriptionManager: CompositeCancellable,
    private val addressSummaryNavigationDelegate: AddressBookActions
) : RecyclerView.Adapter<AddressAdapter.StoreResultViewHolder>() {

    /**
     * Null until setItems is first called, so until then the adapter reports zero rows.
     */
    private var items: List<AddressItemBase>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreResultViewHolder {
        val binding = DataBindingUtil
            .inflate<FooterBinding>(
                LayoutInflater.from(parent.context),
                LayoutIds.footer_layout,
                parent,
                false
            )
        return StoreResultViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) 0 else {
            items?.size ?: 0
        }
    }

    /**
     * Holds the given list itself and redraws every row, with no diffing between the old and new
     * lists.
     */
    fun setItems(items: List<AddressItemBase>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StoreResultViewHolder, position: Int) {
        items?.get(position)?.let { viewModel ->
            holder.bind(viewModel)
            // Hands the entry the action handler on every bind, before its details are observed.
            viewModel.setValue(addressSummaryNavigationDelegate)
            viewModel.observeValue(AddressItemProperties.addressDetails)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<List<TextModel>>() {
                    override fun onNext(value: List<TextModel>?) {
                        // A recycled holder may now show another entry, so updates from the entry
                        // it showed before are dropped and cannot overwrite this row.
                        if (holder.binding.viewModel !== viewModel) return
                        value?.let {
                            val items = it
                            // Old lines are cleared first so that each emission replaces the lines
                            // instead of adding to them; for example, a list of three text models
                            // leaves exactly three lines.
                            holder.binding.actionRow.removeAllViews()
                            items.forEach { item ->
                                val addressView = DataBindingUtil
                                    .inflate<ViewShippingAddressAddresslineBinding>(
                                        LayoutInflater.from(holder.binding.root.context),
                                        LayoutIds.single_text_layout,
                                        holder.binding.actionRow,
                                        false
                                    )

                                addressView.item = item
                                // The line is attached here rather than by inflate, which was told
                                // not to attach it.
                                holder.binding.actionRow.addView(addressView.root)
                            }
                        }
                    }
                })
        }
    }

    class StoreResultViewHolder(val binding: FooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: AddressItemBase) {
            binding.viewModel = viewModel
        }
    }
}
