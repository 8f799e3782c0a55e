/*
 * Base for RecyclerView adapters of product rows that handles swipe menus, favorite-state
 * subscriptions and clicks, while subclasses supply items and selection through getProduct and
 * onItemSelected. The four lateinit collaborators must be set before any row is bound or clicked,
 * because the binding and click code reads them. One adapter-wide swipeAllowed flag, flipped by
 * toggleSwipeMenu, feeds isSwipeAllowed, which onBindViewHolder and bindSwipeLayout apply to each
 * holder's coordinatorLayout. refreshVisibleItems re-runs bindProductEvents for the rows on
 * screen.
 */
package app.ui.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagemapping.ProductEventHelper
import app.injection8.LimitationChecker
import app.model4.ProductViewData
import app.task.MainThreadScheduler
import app.ui2.Account
import i18n.Translator
import reactive3.CompositeCancellable
import reactive3.ValidatedObserver

abstract class BaseProductAdapter<VH : RecyclerView.ViewHolder>(private val recyclerView: androidx.recyclerview.widget.RecyclerView)
    : RecyclerView.Adapter<VH>() {

    lateinit var account: Account
    lateinit var uiThreadDispatchQueue: MainThreadScheduler
    lateinit var stringSource: Translator
    lateinit var functionalityHelper: LimitationChecker

    private var swipeAllowed: Boolean = false
    private val cancellables = CompositeCancellable()

    /**
     * Subclasses override this to expose a Listener; the base returns null.
     */
    open val listener: Listener?
        get() = null

    interface ProductClickListener : Listener {
        fun onProductClick(product: ProductViewData)
    }

    interface Listener

    abstract fun getProduct(position: Int): ProductViewData?
    protected abstract fun onItemSelected(position: Int)

    /**
     * By default the position is ignored, so every row follows the shared flag; subclasses may
     * decide per row.
     */
    protected open fun isSwipeAllowed(position: Int): Boolean = swipeAllowed

    /** The swipe menu counts as animating while the list's item animator runs (e.g. after a toggle). */
    inner class SwipeState {
        fun isAnimating(): Boolean = recyclerView.itemAnimator?.isRunning == true
    }

    fun swipeState(): SwipeState = SwipeState()

    /** Opens or shuts the swipe menu of every row, as a tap does under touch exploration. */
    fun toggleSwipeMenu() {
        swipeAllowed = !swipeAllowed
        // Rebinding every row lets onBindViewHolder apply the new flag to each holder.
        notifyDataSetChanged()
    }

    // A rebound holder starts closed; it may swipe only when it shows a product
    protected fun bindSwipeLayout(product: ProductViewData?, holder: ItemViewHolder) {
        holder.coordinatorLayout?.close()
        holder.coordinatorLayout?.setAllowSwipe(product != null && isSwipeAllowed(holder.adapterPosition))
    }

    // Drops the holder's previous subscriptions and subscribes it to the product's events
    protected fun bindProductEvents(productViewData: ProductViewData?, holder: ItemViewHolder) {
        // Cancelling and replacing the composite stops a recycled holder from getting favorite
        // events for the product it showed before.
        holder.viewHelper.cancel()
        holder.viewHelper = CompositeCancellable()
        holder.presenter?.cancel()
        if (holder.imageView != null && productViewData != null) {
            // Subscribes only when the holder has an image view and a product. If observeFavorite
            // returns null, the safe calls leave the row unsubscribed. The adapter comes back as
            // strongParent, and its stringSource labels the favorite state.
            productViewData.observeFavorite()?.observeOn(uiThreadDispatchQueue)?.subscribeOn(
                object : ValidatedObserver<Boolean, BaseProductAdapter<*>>(holder.viewHelper, this@BaseProductAdapter) {
                    override fun onValidated(eventData: Boolean, strongParent: BaseProductAdapter<*>) {
                        ProductEventHelper.bindFavoriteState(eventData, holder.imageView, strongParent.stringSource)
                    }
                }
            )
        }
    }

    fun dispose() {
        // Cancels only the adapter's own composite; holder subscriptions live in each holder's
        // viewHelper.
        cancellables.cancel()
    }

    protected fun setupClickListeners(viewHolder: ItemViewHolder) {
        viewHolder.imageView?.setOnClickListener {
            // The position is read at click time, so it reflects moves since binding; clicks at
            // NO_POSITION are dropped.
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemSelected(adapterPosition)
            }
        }
        viewHolder.contentView?.setOnClickListener {
            // Content taps ignore the position and only run the account limitation check.
            functionalityHelper.applyAccountLimitation()
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Every VH must be an ItemViewHolder or this cast throws.
        val itemViewHolder = holder as ItemViewHolder
        // Guard when coordinatorLayout is null
        itemViewHolder.coordinatorLayout?.setAllowSwipe(isSwipeAllowed(position))
    }

    // Rebinds the product events of the currently visible items
    protected fun refreshVisibleItems() {
        // A layout manager of another type makes this cast throw; when none is set, nothing is
        // refreshed.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            for (position in firstVisible..lastVisible) {
                if (recyclerView.findViewHolderForAdapterPosition(position) is ItemViewHolder) {
                    (recyclerView.findViewHolderForAdapterPosition(position) as ItemViewHolder?)?.let {
                        bindProductEvents(getProduct(position), it)
                    }
                }
            }
        }
    }

}
