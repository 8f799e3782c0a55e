/*
 * A CardView showing a product grid whose RecyclerView swaps between a real ProductAdapter and a
 * placeholder ProductListAdapter according to a loading flag. updateAdapter makes that choice, and
 * every setter that changes the adapter, placeholder or flag calls it. Styling comes from ppc* XML
 * attributes read once at construction. Inside a BaseActivity it creates a FavoritesHelper and
 * registers it with the activity's auth manager to handle favourite taps. Product selection and
 * taps on the underlined text both report the whole category to Listener.
 */
package com.norvabex.android.home.legacy

import app.product.list.ProductAdapter
import app.product.list.ProductListAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvabex.android.R
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.activity.BaseActivity
import app.ui.binding2.RecyclerListBinding
import app.injection7.FavoritesHelper
import app.model4.Item
import app.model4.ProductViewData

class ProductPromotionCategory : CardView, ProductAdapter.ProductClickListener {

  private val binding: RecyclerListBinding
  private val recyclerView: RecyclerView
  private val layoutManager: GridLayoutManager

  /**
   * Stays null until setAdapter; if loading is off before then, the recycler gets no adapter.
   */
  private var adapter: ProductAdapter? = null
  private var placeholderAdapter: ProductListAdapter? = null
  private var listener: Listener? = null

  private var loading = false

  private var productPresenter: FavoritesHelper? = null

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    // attachToRoot is true, so the binding's views are added to this card.
    binding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)

    recyclerView = binding.recyclerView
    // A null attribute set (view built in code) skips the whole block: the container keeps its
    // layout background, and the recycler keeps its padding and focus settings.
    if (attrs != null) {
      val typedArray =
        context.obtainStyledAttributes(
          attrs, R.styleable.ProductPromotionCategory, defStyleAttr, 0
        )
      // ppcBackground takes precedence over ppcBackgroundColor; with neither attribute set, the
      // background is black.
      if (typedArray.hasValue(R.styleable.ProductPromotionCategory_ppcBackground)) {
        binding.container.setBackgroundResource(
          typedArray.getResourceId(R.styleable.ProductPromotionCategory_ppcBackground, 0)
        )
      } else {
        binding.container.setBackgroundColor(
          typedArray.getColor(R.styleable.ProductPromotionCategory_ppcBackgroundColor, Color.BLACK)
        )
      }
      // Becomes null when the attribute is absent, which clears the footer text.
      binding.footerText.text = typedArray.getString(R.styleable.ProductPromotionCategory_ppcFooterText)
      val margin =
        typedArray.getDimensionPixelSize(R.styleable.ProductPromotionCategory_ppcContainerMargin, 0)
      ViewHelper.setViewHorizontalMargins(binding.container, margin, margin)
      // The setPadding order is left, top, right, bottom, so ppcPadding sets only the left edge.
      binding.recyclerView
        .setPadding(
          typedArray.getDimensionPixelSize(R.styleable.ProductPromotionCategory_ppcPadding, 0),
          typedArray.getDimensionPixelSize(R.styleable.ProductPromotionCategory_ppcPaddingTop, 0),
          typedArray.getDimensionPixelSize(R.styleable.ProductPromotionCategory_ppcPaddingRight, 0),
          typedArray.getDimensionPixelSize(R.styleable.ProductPromotionCategory_ppcPaddingBottom, 0)
        )
      if (typedArray.getBoolean(R.styleable.ProductPromotionCategory_ppcFocusable, false)) {
        binding.container.isFocusable = true
        binding.container.isFocusableInTouchMode = true
      }
      // Returns the TypedArray to the system pool; it must not be read after this.
      typedArray.recycle()
    }

    // 8 / 2 gives 4 columns; setSpanCount can change this later.
    layoutManager = GridLayoutManager(getContext(), DEFAULT_ITEM_COUNT / 2)
    binding.recyclerView.layoutManager = layoutManager
    // Loading is still false here, so updateAdapter installs the null real adapter.
    setPlaceholderType(ProductListAdapter.ViewType.TYPE_HOME_OFFERS)
    if (getContext() is BaseActivity) {
      productPresenter =
          FavoritesHelper(getContext() as FragmentActivity, (context as BaseActivity).authManager)
      context
          .authManager
          .setProductAddListener(productPresenter as FavoritesHelper)
    }
    binding.underlinedText.setOnClickListener { v -> notifyListener(v) }
  }

  override fun onProductClick(product: ProductViewData) {
    // Does nothing when the host is not a BaseActivity, because the helper is then never created.
    productPresenter?.onFavoriteClicked(product)
  }

  val rvProductPromotionList: RecyclerView
    get() = recyclerView

  override fun onProductSelected(product: Item, productList: List<ProductViewData>) {
    // The chosen product and list are ignored; only the category is reported.
    listener?.onCategoryClicked(this)
  }

  fun setAdapter(adapter: ProductAdapter) {
    this.adapter = adapter
    // Makes this view the adapter's click listener, so product clicks route through it.
    this.adapter?.listener = this
    updateAdapter()
  }

  fun setItemsPlaceholderCount(itemCount: Int) {
    // Applies only to the current placeholder. setPlaceholderType builds a new one, so call this
    // after setPlaceholderType.
    placeholderAdapter?.setRowCount(itemCount)
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  fun setLoading(loading: Boolean) {
    this.loading = loading
    updateAdapter()
  }

  fun setPlaceholderType(viewType: ProductListAdapter.ViewType) {
    placeholderAdapter = ProductListAdapter(getContext(), viewType)
    updateAdapter()
  }

  fun setSpanCount(spanCount: Int) {
    layoutManager.spanCount = spanCount
  }

  private fun notifyListener(view: View) {
    listener?.onCategoryClicked(this)
  }

  private fun updateAdapter() {
    // loading true shows the placeholder, and loading false shows the real adapter. For example,
    // setLoading(true) followed by setAdapter(a) still shows the placeholder until
    // setLoading(false).
    binding.recyclerView.adapter = if (loading) placeholderAdapter else adapter
  }

  // // INNER CLASSES

  interface Listener {

    fun onCategoryClicked(productPromotionCategory: ProductPromotionCategory)
  }

  companion object {

    const val DEFAULT_ITEM_COUNT = 8

    @JvmStatic
    fun updateHeader(category: ProductPromotionCategory, headerText: String?) {
      // Writes the same footerText view that ppcFooterText fills at construction.
      category.binding.footerText.text = headerText
    }
  }
}
