/*
 * Shows recipe products in a RecyclerView, with one full-size RecipeDetailView per item, and
 * tracks which holders are currently bound. setProducts and appendProducts fill the list.
 * onBindViewHolder hands each holder its item and a fresh CompositeCancellable, then records the
 * holder in viewHolders. focusHolderAt and activateHolderAt reach views through that set, and
 * onViewRecycled removes holders from it and tears down their loads.
 */
package com.norvabex.android.recipe

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import reactive3.CompositeCancellable
import com.bumptech.glide.Glide
import app.resources4.AppScope
import app.model4.ProductViewData
import stream.ObjectStream

class RecipeProductAdapter(
    private val activity: BaseRecipeDetailActivity
) : RecyclerView.Adapter<RecipeProductAdapter.ProductViewHolder>() {

    private var products: MutableList<ProductViewData>? = null

    // Position that is bound once as the first product; reset to -1 after use.
    private var initialItemIndex: Int? = null

    /**
     * Holds holders that are bound and not yet recycled; filled in onBindViewHolder and emptied by
     * onViewRecycled or releaseHolders.
     */
    private val viewHolders = mutableSetOf<ProductViewHolder>()

    init {
        AppScope.get().injectMembers(this)
    }

    fun appendProducts(productViewDataList: List<ProductViewData>) {
        // The count is read before addAll so the insert starts at the old end: with 3 items,
        // appending 2 notifies the range (3, 2).
        val currentItemCount = itemCount
        val addedItemCount = productViewDataList.size
        products?.addAll(productViewDataList)
        notifyItemRangeInserted(currentItemCount, addedItemCount)
    }

    /**
     * Cancels every tracked holder's pending request and forgets all holders.
     */
    fun releaseHolders() {
        viewHolders.forEach { holder ->
            holder.cancelRequest()
        }
        viewHolders.clear()
    }

    /**
     * Returns a copy, so callers can't change the adapter's list.
     */
    fun getProducts() = ArrayList(products ?: arrayListOf())

    class ProductViewHolder(val productView: RecipeDetailView) :
        RecyclerView.ViewHolder(productView) {
        private var currentRequest: CompositeCancellable = CompositeCancellable()

        fun bindProduct(productViewData: ProductViewData, isFirstProduct: Boolean = false) {
            // Cancels the previous item's work first, so nothing still pending from it can land on
            // this reused view.
            currentRequest.cancel()
            val newRequest = CompositeCancellable()
            currentRequest = newRequest
            productView.bind(productViewData, newRequest, isFirstProduct)
        }

        fun cancelRequest() {
            currentRequest.cancel()
        }
    }

    override fun getItemCount(): Int = products?.size ?: 0

    fun getProductAt(index: Int) = products?.getOrNull(index)

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Matches only while initialItemIndex equals this position; setting -1 afterwards stops
        // any later bind from being treated as first.
        if (initialItemIndex?.let { it == position } == true) {
            initialItemIndex = -1
            products?.get(position)?.apply {
                holder.bindProduct(this, true)
            }
        } else {
            products?.get(position)?.apply { holder.bindProduct(this) }
        }
        viewHolders.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = RecipeDetailView(activity).also {
            // Sized MATCH_PARENT, so each product fills the list's whole viewport.
            it.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return ProductViewHolder(view).also {
            it.productView.setRecipeDetailListener(activity)
        }
    }

    fun focusHolderAt(position: Int) {
        // Acts only on a holder currently bound at that adapter position; otherwise it does
        // nothing.
        val viewHolder = ObjectStream.of(viewHolders)
            .filter { it.bindingAdapterPosition == position }.findFirst()
        if (viewHolder.isPresent) {
            viewHolder.orElse(null)?.productView?.focus()
        }
    }

    override fun onViewRecycled(holder: ProductViewHolder) {
        viewHolders.remove(holder)
        holder.cancelRequest()
        super.onViewRecycled(holder)
        // Clears the Glide load, view state and drawable so a recycled view shows no image from
        // its old product.
        Glide.with(activity).clear(holder.productView.binding.imageView)
        holder.productView.binding.viewState?.setValue(null)
        holder.productView.binding.imageView.setImageDrawable(null)
    }

    fun setProducts(productViewDataList: List<ProductViewData>) {
        // Copies the input, so a later appendProducts never changes the caller's list.
        products = ArrayList(productViewDataList)
        notifyDataSetChanged()
    }

    fun setInitialItemIndex(newInitialItemIndex: Int) {
        initialItemIndex = newInitialItemIndex
    }

    fun activateHolderAt(position: Int) {
        ObjectStream.of(viewHolders)
            .filter { it.bindingAdapterPosition == position }.findFirst()
            .let {
                if (it.isPresent) {
                    it.orElse(null)?.productView?.activate()
                }
            }
    }
}
