/*
 * Feeds a RecyclerView with offers on top of MyOffersAdapter, picking a view type for each
 * position and binding it with the matching binder. When isNap is true every offer is a type 5
 * card and one extra type 6 card follows the last offer. Otherwise each offer is type 3 or type 2,
 * depending on whether its nature is PRODUCT. A scroll listener keeps visibleRatio current, and
 * clicks on nap cards pass it to the listener. Content changes only through setItems and
 * updateItems, which each replace the backing list with a fresh copy.
 */
package com.norvabex.android.myoffers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.ui.resources.Drawables
import databinding.NapItemBinding
import databinding.NewArrivalsCardBinding
import app.ui.extensions.setLocalizedImageResource
import app.model4.Offer
import app.model4.ProductViewData
import app.myoffers.NapLikeViewHolder
import app.myoffers.NapOfferBinder
import app.myoffers.ProductLikeViewHolder
import app.myoffers.ProductOfferBinder

class MyOffersListAdapter(
    context: Context,
    listener: MyOffersAdapter.OfferClickListener,
    recyclerView: RecyclerView,
    private val isNap: Boolean
) : MyOffersAdapter(context, listener, recyclerView) {
    companion object

    /**
     * Backing list, looked up through toItemIndex in most places. It is replaced as a whole with a
     * copy, so later edits to the caller's list do not show up here.
     */
    private var offers: List<Offer> = emptyList()
    /**
     * Stays null while there is no LinearLayoutManager or dataCount is zero; otherwise it holds a
     * fraction that is recomputed on every scroll.
     */
    private var visibleRatio: Double? = null

    /**
     * 300dp card width given to both card types inflated here; it is recomputed from the current
     * density on each read.
     */
    private val cardWidth: Int
        get() = DimenUtils.getDensityPixels(context, 300f)

    /**
     * Runs after offers has been initialised to the empty list. With isNap false, dataCount is 0
     * here, so the first ratio is null.
     */
    init {
        visibleRatio = computeVisibleRatio(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                scrollerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                visibleRatio = computeVisibleRatio(scrollerView)
            }
        })
    }

    @Suppress("ReturnCount")
    private fun computeVisibleRatio(recyclerView: RecyclerView): Double? {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return null
        }
        // Counts the items up to and including the last visible one. Example: last visible
        // position 2 with dataCount 10 gives 3 / 10 = 0.3. In nap mode dataCount includes the
        // trailing card.
        return calculateVisibleRatio(layoutManager.findLastVisibleItemPosition() + 1, dataCount)
    }

    private fun calculateVisibleRatio(lastVisiblePosition: Int, itemCount: Int): Double? {
        // Guards the division, so an empty adapter yields null instead of NaN.
        if (itemCount == 0) {
            return null
        }
        return lastVisiblePosition / itemCount.toDouble()
    }

    override fun getItem(adapterPosition: Int): Offer {
        return offers[toItemIndex(adapterPosition)]
    }

    override fun getItemCount(): Int {
        return dataCount
    }

    /**
     * Example with isNap and 4 offers: positions 0 to 3 give type 5, and position 4, one past the
     * last offer, gives type 6. Non-nap lists read the offer's nature, so the position must map to
     * an existing offer.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isNap -> when (position) {
                offers.size -> 6
                else -> 5
            }
            else -> when (offers[toItemIndex(position)].nature) {
                Offer.OfferNature.PRODUCT -> 3
                else -> 2
            }
        }
    }

    override fun getProduct(position: Int): ProductViewData {
        return offers[position] as ProductViewData
    }

    override fun onItemSelected(position: Int) {
        listener.onProductClicked(offers[toItemIndex(position)] as ProductViewData)
    }

    @Suppress("ReturnCount", "ThrowsCount")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // Types 2 and 3 rely on holders built by super.onCreateViewHolder and are cast
        // unconditionally. Types 5 and 6 use safe casts and skip binding when the holder is of
        // another class.
        when (itemViewType) {
            0, 1 -> {
                // Nothing to do
            }
            2 -> {
                OfferViewHolder.bind(
                    holder as OfferViewHolder,
                    offers[toItemIndex(position)],
                    stringSource,
                    context
                )
            }
            3 -> {
                (holder as ProductLikeViewHolder).binding?.let { binding ->
                    val offer = offers[toItemIndex(position)]
                    ProductOfferBinder.bindProductOffer(binding, offer, context, stringSource)
                    // Runs after the product fields are bound; bindNapOfferData comes from
                    // MyOffersAdapter.
                    bindNapOfferData(offer, holder)
                }
            }
            5 -> {
                val offer = offers[toItemIndex(position)]
                (holder as? NapLikeViewHolder)?.let { viewHolder ->
                    NapOfferBinder.bindNapOffer(viewHolder.binding, offer, context, stringSource)
                    bindNapOfferData(offer, viewHolder)
                }
            }
            6 -> {
                (holder as? NewArrivalsViewHolder)?.let { viewHolder ->
                    viewHolder.binding.newArrivalsIcon.setLocalizedImageResource(
                        stringSource,
                        Drawables.newArrivalsIconPrimary,
                        Drawables.newArrivalsIconSecondary
                    )
                }
                return
            }
            else -> throw IllegalStateException("Unknown type " + itemViewType)
        }
    }

    @Suppress("ReturnCount")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            5 -> {
                // Only the two nap card types are inflated here, each at cardWidth; every other
                // type goes to the base adapter.
                return NapItemBinding.inflate(LayoutInflater.from(context), parent, false)
                    .let { binding ->
                        ViewHelper.setViewWidth(binding.root, cardWidth)
                        NapLikeViewHolder(binding).apply {
                            itemView.setOnClickListener { view -> onOfferClicked(this, view) }
                            // registerNapHolder belongs to MyOffersAdapter and receives each nap
                            // holder once, when it is created.
                            registerNapHolder(this)
                        }
                    }
            }
            6 -> {
                return NewArrivalsCardBinding.inflate(LayoutInflater.from(context), parent, false)
                    .let { binding ->
                        ViewHelper.setViewWidth(binding.root, cardWidth)
                        NewArrivalsViewHolder(binding).apply {
                            itemView.setOnClickListener { view -> onNapClicked(binding, view) }
                        }
                    }
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    private fun onOfferClicked(holder: NapLikeViewHolder, view: View) {
        val position = holder.adapterPosition
        // While the holder is not bound to a position, adapterPosition is NO_POSITION and the
        // click is ignored. The ratio sent is from the latest scroll, or from construction if no
        // scroll has happened.
        if (position != RecyclerView.NO_POSITION) {
            listener.onOfferScrolled(offers[position], visibleRatio)
        }
    }

    private fun onNapClicked(binding: NewArrivalsCardBinding, view: View) {
        listener.onSectionActionClicked(binding.root)
    }

    fun getItems(): List<Offer> {
        return offers
    }

    /**
     * Adapter count is the offers plus, in nap mode, one trailing new-arrivals card. Example: 4
     * offers with isNap gives 5.
     */
    val dataCount: Int
        get() = offers.size + when (isNap) {
            true -> 1
            else -> 0
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<Offer>) {
        // Compares the reference with the stored copy, not the contents, then redraws the whole
        // list.
        if (offers !== value) {
            offers = value.toMutableList()
            notifyDataSetChanged()
        }
    }

    /**
     * Sends item-changed notices only for indexes 0 to newItems.size - 1, so the trailing nap card
     * is not among them.
     */
    fun updateItems(newItems: List<Offer>) {
        offers = newItems.toMutableList()
        newItems.forEachIndexed { index, _ ->
            notifyItemChanged(index)
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the new-arrivals icon.
     */
    private class NewArrivalsViewHolder(val binding: NewArrivalsCardBinding) : RecyclerView.ViewHolder(binding.root)
}
