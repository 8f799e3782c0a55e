/*
 * Shows a card with a header and a grid list of product promotions, swapping the list between a
 * placeholder adapter and the real adapter according to a loading flag. The header's background,
 * text, margins and focusability, and the list's padding, are read from XML attributes at
 * construction. When hosted in a BaseActivity, the card registers a ProductPromotionObserver in
 * that activity's registry and forwards variant selections to it. Clicks on the header action and
 * the adapter's products-loaded callback both reach the single ClickListener as a click on this
 * card.
 */
package com.norvabex.android.home.tablet

import viewdata.Product
import viewdata.ProductVariant
import app.resources4.StyleableIds
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.activity.BaseActivity
import observers.ProductPromotionObserver
import adapters.ProductPlaceholderAdapter
import adapters.ProductPromotionAdapter
import databinding.CategoryBinding

class ProductPromotionCategory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), ProductPromotionAdapter.Listener {

    private var listener: ClickListener? = null
    private var placeholderAdapter: ProductPlaceholderAdapter? = null
    private var adapter: ProductPromotionAdapter? = null
    /**
     * Decides which adapter the list shows (see updateAdapter); it starts out false.
     */
    private var loading: Boolean
    private  val binding : CategoryBinding = CategoryBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Public handle on the same RecyclerView the adapters are set on.
     */
    val rvProductPromotionList: RecyclerView = binding.rvProductPromotionList
    private val layoutManager: GridLayoutManager
    /**
     * Null unless the context is a BaseActivity; in that case variant selections are dropped.
     */
    private var observer: ProductPromotionObserver? = null

    init {
        loading = false
        // Attributes are read only when the view is inflated with an attribute set, so a card
        // built in code keeps the layout's own header defaults.
        if (attrs != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleableIds.ProductPromotionCategory, defStyleAttr, 0)
            // A background resource takes precedence over the plain colour attribute; when neither
            // is given, the colour default passed here is used.
            if (typedArray.hasValue(StyleableIds.ProductPromotionCategory_headerBackground)) {
                binding.headerContainer.setBackgroundResource(typedArray.getResourceId(StyleableIds.ProductPromotionCategory_headerBackground, 0))
            } else {
                binding.headerContainer.setBackgroundColor(typedArray.getColor(StyleableIds.ProductPromotionCategory_headerBackgroundColor, -0x1000000))
            }
            binding.tvHeaderTitle.text = typedArray.getString(StyleableIds.ProductPromotionCategory_headerText)
            // One value feeds both horizontal margins, so the header is inset evenly, e.g. 16px
            // gives 16 left and 16 right.
            val dimensionPixelSize = typedArray.getDimensionPixelSize(StyleableIds.ProductPromotionCategory_headerHorizontalMargin, 0)
            ViewHelper.setViewHorizontalMargins(binding.headerContainer, dimensionPixelSize, dimensionPixelSize)
            binding.rvProductPromotionList.setPadding(
                typedArray.getDimensionPixelSize(StyleableIds.ProductPromotionCategory_listPaddingLeft, 0),
                typedArray.getDimensionPixelSize(StyleableIds.ProductPromotionCategory_listPaddingTop, 0),
                typedArray.getDimensionPixelSize(StyleableIds.ProductPromotionCategory_listPaddingRight, 0),
                typedArray.getDimensionPixelSize(StyleableIds.ProductPromotionCategory_listPaddingBottom, 0)
            )
            if (typedArray.getBoolean(StyleableIds.ProductPromotionCategory_headerFocusable, false)) {
                binding.headerContainer.isFocusable = true
                binding.headerContainer.isFocusableInTouchMode = true
            }
            // Recycled after its last read, since a TypedArray must not be used once recycled.
            typedArray.recycle()
        }
        // Four columns by default; setSpanCount later changes the span count on this same manager.
        layoutManager = GridLayoutManager(context, 4)
        binding.rvProductPromotionList.layoutManager = layoutManager
        // Builds the placeholder adapter right away. With loading false and no real adapter yet,
        // the list's adapter is null until setAdapter or setLoading(true) is called.
        setPlaceholderType(ProductPlaceholderAdapter.PlaceholderType.TYPE_HOME_OFFERS)
        if (context is BaseActivity<*, *>) {
            observer = ProductPromotionObserver(context, context.getObserverRegistry())
            // Registered once per view, in the same registry the observer was given.
            context.getObserverRegistry().register(observer)
        }
        binding.headerAction.setOnClickListener { view -> notifyListener(view) }
    }

    private fun notifyListener(view: View) {
        listener?.onClick(this)
    }

    /**
     * Called after every change to the loading flag or to either adapter; while loading, the real
     * adapter is kept but not shown.
     */
    private fun updateAdapter() {
        binding.rvProductPromotionList.adapter = if (loading) placeholderAdapter else adapter
    }

    override fun onVariantSelected(product: ProductVariant) {
        observer?.onProductSelected(product)
    }

    /**
     * Loaded products are reported to the listener as a click on this card; the product and the
     * list are not passed on.
     */
    override fun onProductsLoaded(product: Product, productList: List<ProductVariant>) {
        listener?.onClick(this)
    }

    /**
     * Also makes this card the adapter's listener, so variant selections and loaded-product events
     * come back here.
     */
    fun setAdapter(adapter: ProductPromotionAdapter) {
        this.adapter = adapter
        adapter.setListener(this)
        updateAdapter()
    }

    /**
     * Applies to the current placeholder adapter only; a later setPlaceholderType replaces the
     * adapter this count was set on.
     */
    fun setItemsPlaceholderCount(itemCount: Int) {
        placeholderAdapter?.setItemCount(itemCount)
    }

    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        updateAdapter()
    }

    /**
     * Replaces the placeholder adapter with a new one for the given type and reapplies the adapter
     * choice, so the change shows at once while loading.
     */
    fun setPlaceholderType(placeholderType: ProductPlaceholderAdapter.PlaceholderType?) {
        placeholderAdapter = ProductPlaceholderAdapter(context, placeholderType)
        updateAdapter()
    }

    fun setSpanCount(spanCount: Int) {
        layoutManager.spanCount = spanCount
    }

    interface ClickListener {
        fun onClick(productPromotionCategory: ProductPromotionCategory)
    }

    /**
     * A static entry point that takes the card as its first argument and can reach the private
     * binding because it sits inside the class.
     */
    companion object {
        @JvmStatic
        fun setHeaderText(category: ProductPromotionCategory, headerText: String?) {
            category.binding.tvHeaderTitle.text = headerText
        }
    }
}
