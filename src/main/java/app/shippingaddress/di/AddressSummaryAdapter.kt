/*
 * Shows a list of address book sections as cards, each holding a nested list of its addresses
 * drawn by AddressAdapter. For each bound card it builds a new inner adapter and layout manager,
 * adds a divider decoration once per card list, and subscribes on the main thread to the section's
 * address list and card title. Address updates flow into the inner adapter through setItems, while
 * the title only decides whether the card's divider view is shown. Each holder keeps its own
 * cancellable group, which is registered with the outer subscription manager.
 */
package app.shippingaddress.di

import app.addressbook.AddressBookActions
import app.addressbook.AddressBookSection
import app.addressbook.AddressCardGroupProperties
import app.addressbook.AddressItemBase
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemAddressCardBinding
import androidx.appcompat.content.res.AppCompatResources
import app.ui.list.DividerItemDecoration
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.DrawableIds
import app.ids2.LayoutIds
import app.resources4.ResourceIds
import app.task.MainThreadScheduler
import textview.TextModel

class AddressSummaryAdapter(
    private val subscriptionManager: CompositeCancellable,
    private val addressSummaryNavigationDelegate: AddressBookActions
) : RecyclerView.Adapter<AddressSummaryAdapter.ViewHolder>() {

    /**
     * Null until setItems runs, and getItemCount reports 0 until then.
     */
    private var summaries: List<AddressBookSection>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil
            .inflate<ItemAddressCardBinding>(
                LayoutInflater.from(parent.context),
                LayoutIds.recycler_list_layout,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return summaries?.size ?: 0
    }

    /**
     * Replaces the whole list and rebinds every card, with no diffing.
     */
    fun setItems(items: List<AddressBookSection>) {
        this.summaries = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        summaries?.get(position)?.let { viewModel ->
            holder.bind(viewModel)
            // A rebound holder drops the previous section's subscriptions, so an earlier section
            // cannot rewrite this row. The new ones still end with the subscription manager.
            holder.subscriptions.cancel()
            // The group returned by add is stored on the holder so the next bind of this holder
            // can cancel it.
            holder.subscriptions = subscriptionManager.add(CompositeCancellable())
            val context = holder.binding.root.context
            val layoutManager = LinearLayoutManager(context)
            // Each bind builds a new inner adapter that shares this row's subscriptions and the
            // action handler, so address rows route their actions to the same delegate.
            val adapter =
                AddressAdapter(holder.subscriptions, addressSummaryNavigationDelegate)
            with(holder.binding.list) {
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
            // Holders are reused and a new adapter does not clear decorations, so this count check
            // stops a second divider from being added each time a card is rebound. If the drawable
            // cannot be loaded, nothing is added, and the check passes again on the next bind.
            if (holder.binding.list.itemDecorationCount == 0) {
                addDivider(holder.binding, layoutManager)
            }

            viewModel.observeValue(AddressCardGroupProperties.addressesKey)
                .observeOn(
                    MainThreadScheduler.newInstance()
                )
                .subscribe(holder.subscriptions, object : SimpleObserver<List<AddressItemBase>>() {
                    override fun onNext(value: List<AddressItemBase>?) {
                        value?.let {
                            // A null emission is ignored, so the last list shown stays in place.
                            adapter.setItems(it)
                        }
                    }
                })
            viewModel.observeValue(AddressCardGroupProperties.cardTitleKey)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(holder.subscriptions, object : SimpleObserver<TextModel>() {
                    override fun onNext(value: TextModel?) {
                        value?.let {
                            // A hidden title hides the divider view, and a shown title makes it
                            // visible.
                            holder.binding.divider.isVisible = !it.isHidden
                        }
                    }
                })
        }
    }

    /**
     * Builds a divider from the app's drawable, oriented like the card's list, inset by the
     * dimension resource and not drawn after the last row. Nothing is added if the drawable lookup
     * returns null.
     */
    private fun addDivider(binding: ItemAddressCardBinding, layoutManager: LinearLayoutManager) {
        val context = binding.root.context
        val divider =
            AppCompatResources.getDrawable(context, ResourceIds.dividerDrawable)
        divider?.let {
            val decoration = DividerItemDecoration(context, layoutManager.orientation).apply {
                isDrawLastDivider = false
                drawable = it
                inset = context.resources.getDimensionPixelOffset(
                    DrawableIds.dividerInset
                )
            }
            binding.list.addItemDecoration(decoration)
        }

    }

    class ViewHolder(val binding: ItemAddressCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Starts as a group not yet registered with the manager; the first bind cancels it and
         * replaces it with one added to the subscription manager.
         */
        var subscriptions = CompositeCancellable()

        fun bind(viewModel: AddressBookSection) {
            binding.setViewModel(viewModel)
        }
    }
}
