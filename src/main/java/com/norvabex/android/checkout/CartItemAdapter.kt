/*
 * Shows shopping cart items in a recycler list and reports user actions on them to an optional
 * CartItemListener. Binding a row loads its thumbnail through Glide and resets its swipe and
 * availability state. Quantity changes, swipe-to-remove taps and content taps are all turned into
 * listener calls with the item's product SKU. Every bound holder is kept in a set until it is
 * recycled, so a finished quantity toggle on one row can update the quantity controls of all other
 * visible rows.
 */
package com.norvabex.android.checkout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.cart.quantity.ToggleAnimationView
import app.cart.ui.CartItemModel
import app.cart.ui.CartItemProperties
import app.recycler.ViewModelAdapter
import app.resources4.ResourceIds
import app.task.MainThreadScheduler
import app.ui.list.ItemDiffCallback
import app.ui.list.LayoutMappedAdapter
import app.util2.DateUtils
import com.bumptech.glide.Glide
import app.ui.binding2.ProductCartItemBinding
import viewholder.productBinding
import viewholder.swipeBinding
import com.bumptech.glide.signature.ObjectKey
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import java.util.Date
import java.util.LinkedHashSet
import java.util.WeakHashMap

/**
 * Custom implementation for the [ViewModelAdapter] for adding the [CartItemModel] to the view.
 * Allows for the users to easily remove and update the items quantity in a list of shopping cart items
 */
internal class CartItemAdapter(
    private val context: Context,
    private val subscriptionManager: CompositeCancellable,
    private val cartItemListener: CartItemListener? = null,
    swipeable: Boolean = false
) : LayoutMappedAdapter<CartItemModel>(
    if (swipeable) ResourceIds.cartItemSwipeableLayout else ResourceIds.viewCartItem,
    ItemDiffCallback()
) {

    /**
     * Holders are added on each bind and removed on recycle, so this set is the rows
     * onToggleFinished walks; being a set, rebinding the same holder adds no duplicate.
     */
    private val boundHolders = LinkedHashSet<ViewModelHolder<ViewDataBinding>>()

    /** The item each image view was last bound to. */
    private val imageItems = WeakHashMap<ImageView, CartItemModel>()

    interface CartItemListener {
        fun onQuantityChanged(sku: String, productCount: Int)
        fun onProductImageClick(sku: String, source: View)
    }

    private fun onImageClick(
        holder: ViewModelHolder<ViewDataBinding>,
        binding: ProductCartItemBinding,
        view: View
    ) {
        // getItemAt returns null when the holder no longer maps to an item, and in that case the
        // tap is ignored.
        val product = getItemAt(holder)
        if (product != null) {
            // The thumbnail view is passed as the source, not the tapped content layout.
            cartItemListener?.onProductImageClick(product.productSku, binding.thumbnailView)
        }
    }

    private fun onRemoveClick(holder: ViewModelHolder<ViewDataBinding>, view: View) {
        val item = getItemAt(holder)
        if (item != null) {
            // Removal is reported as a quantity change to zero, not as a separate event.
            cartItemListener?.onQuantityChanged(item.productSku, 0)
        }
    }

    /**
     * Loads the item image into an ImageView. The image is invalidated after one day
     */
    private fun loadItemImage(imageView: ImageView, viewModel: CartItemModel) {
        // Recording the item first lets stale emissions below be recognised once this image view
        // is rebound to another item.
        imageItems[imageView] = viewModel
        viewModel.observeValue(CartItemProperties.itemImageUrlProperty)
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(subscriptionManager, object : SimpleObserver<String?>() {
                override fun onNext(value: String?) {
                    // A recycled image view may still get values from a subscription made for its
                    // earlier item; those are dropped so the row never shows another product's
                    // image.
                    if (imageItems[imageView] !== viewModel) return
                    value?.let {
                        // The signature is the current date cut to the day, so the cache key
                        // changes once a day: two loads of the same URL on one day share the
                        // cached image, and the next day it is fetched again.
                        Glide.with(context)
                            .load(it)
                            .signature(
                                ObjectKey(
                                    DateUtils.truncateToDay(Date()).toString()
                                )
                            )
                            .into(imageView)
                    }
                }
            })
    }

    override fun onBindViewHolder(holder: ViewModelHolder<out ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Registers the holder so later toggle finishes on other rows can reach it.
        boundHolders.add(holder as ViewModelHolder<ViewDataBinding>)

        val item = getItem(position)
        val productCartItemBinding = holder.productBinding()
        loadItemImage(productCartItemBinding.thumbnailView, item)

        // Resets the swipe offset on every bind, so a reused row does not appear half swiped.
        holder.swipeBinding()?.swipeLayout?.setPosition(0)

        val quantityToggleAnimationView = holder.productBinding().quantitySection
        val isHidden = item.errorState.isHidden
        // The quantity control is marked unavailable whenever the item's error state is hidden.
        quantityToggleAnimationView.unavailable = isHidden
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewModelHolder<ViewDataBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // Only the swipeable layout has a swipe binding; there, tapping the revealed container
        // removes the item.
        viewHolder.swipeBinding()?.let {
            it.coordinatorLayout.setAllowSwipe(true)
            it.container.setOnClickListener { view -> onRemoveClick(viewHolder, view) }
        }

        val productBinding = viewHolder.productBinding()
        val cartUpdateBinding = productBinding.includedBinding

        val quantityToggleAnimationView = productBinding.quantitySection
        with(quantityToggleAnimationView) {
            viewCartQuantityUpdateBinding = cartUpdateBinding
            sectionAddToCart = productBinding.infoLayout
            listener = (object : ToggleAnimationView.ToggleAnimationListener {
                override fun onToggleChanged(newQuantity: Int, wasUpdated: Boolean) {
                    // Toggles that did not change the quantity are not forwarded.
                    if (wasUpdated) {
                        getItemAt(viewHolder)?.let {
                            cartItemListener?.onQuantityChanged(
                                it.productSku,
                                newQuantity
                            )
                        }
                    }
                }

                // Syncs the quantity of hidden items and drops the controller of every other bound holder
                override fun onToggleFinished() {
                    boundHolders.forEach { holder ->
                        val showLoading =
                            holder.productBinding().item?.loadingIndicator?.isHidden ?: false
                        // A null item or loading indicator counts as false, so that row's quantity
                        // is not synced.
                        if (showLoading) {
                            holder.productBinding().quantitySection.syncInCartQuantity()
                        }

                        // Every row except the one whose toggle just finished loses its
                        // controller.
                        if (viewHolder != holder) {
                            holder.productBinding().quantitySection.removeController()
                        }
                    }
                }
            })
        }

        // Tapping anywhere in the content layout is reported as a product image click.
        productBinding.contentLayout.setOnClickListener { onImageClick(viewHolder, productBinding, it) }

        return viewHolder
    }

    override fun onViewRecycled(holder: ViewModelHolder<out ViewDataBinding>) {
        // Dropping the holder here keeps onToggleFinished from touching rows that are no longer
        // bound.
        boundHolders.remove(holder)
    }
}
