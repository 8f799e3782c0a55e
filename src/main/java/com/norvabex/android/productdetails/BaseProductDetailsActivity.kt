package com.norvabex.android.productdetails

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.data.api.ProductRepository
import app.model.ProductDetails2
import app.model4.EmailCheckResponse
import app.model4.ProductPage
import app.model4.ProductViewData
import app.product2.TopPicksKey
import app.task.MainThreadScheduler
import app.ui.binding2.ToolbarLayoutBinding3
import app.ui2.CartStore
import app.ui2.OrderRepository
import com.bumptech.glide.Glide
import com.norvabex.android.common.activity.GoogleApiActivity
import fraud.RiskifiedService
import reactive3.CompositeCancellable
import reactive3.Mapper
import reactive3.Observable

/**
 * Pages the details of the products it was opened with. Subclasses supply the pager widget; this
 * class holds the product keys, the current index and the requests for each product.
 */
abstract class BaseProductDetailsActivity : GoogleApiActivity(), ProductDetailsAdapter.ProductImageCallback {

    // Set by BaseProductDetailsActivityInjector.
    lateinit var productController: OrderRepository
    lateinit var uiThreadDispatchQueue: MainThreadScheduler
    lateinit var storeController: CartStore
    lateinit var riskifiedService: RiskifiedService
    lateinit var liveSearchServiceBridge: ProductRepository
    lateinit var fetchProductBaseUrl: String

    protected lateinit var binding: ToolbarLayoutBinding3
    protected lateinit var pagerAdapter: ProductDetailsAdapter
    protected val pagerController = PagerController()
    protected val pagerData: List<TopPicksKey> get() = pagerAdapter.getProducts()
    private var detailsRequest: CompositeCancellable? = null
    private var startIndex = 0

    abstract fun getRecyclerView(): View
    abstract fun scrollToPosition(index: Int, smoothScroll: Boolean)
    abstract fun setPagingEnabled(value: Boolean)
    abstract fun setupAdapter()
    abstract fun openUrl(url: String)
    abstract fun getCurrentProductPosition(): Int
    abstract fun getLayoutId(): Int
    abstract fun isProductListEnd(): Boolean

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptions: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptions)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // The extras that ProductDetailsActivity$$IntentBuilder writes.
        val opened = intent.getSerializableExtra("productDetailNavigationViewData") as TopPicksKey?
        val page = intent.getSerializableExtra("liveSearchResultViewData") as ProductPage?
        val cached = cachedProducts
        cachedProducts = null
        // A search page wins, then the list the cart cached, then the one product opened.
        val keys = page?.getProductItems()?.map { TopPicksKey(it, page.hasNextPage()) }
            ?: cached?.map { TopPicksKey(it, false) } ?: listOfNotNull(opened)
        startIndex = (intent.getSerializableExtra("initialProductIndex") as Int?)
            ?: keys.indexOfFirst { it.item.getCode() == opened?.item?.getCode() }.coerceAtLeast(0)
        pagerAdapter = ProductDetailsAdapter(this)
        // No enter transition is postponed here, so every page, the opened one too, binds with its
        // requests.
        pagerAdapter.setAnimateEnabled(false)
        pagerAdapter.setProducts(keys)
        pagerAdapter.setSelectedPosition(startIndex)
        setupAdapter()
        setPagingEnabled(keys.size > 1)
        scrollToPosition(startIndex, false)
        pagerController.setCurrentIndex(startIndex)
        loadProductAt(startIndex)
        // A deep link to the reviews: the opened page scrolls to them once the pager has laid it out.
        if (intent.getBooleanExtra("navigateToReviews", false)) getRecyclerView().post { pagerAdapter.playHolderAt(startIndex) }
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter.cancelAll()
    }

    protected fun offscreenPageCount(): Int = 1

    protected fun initialProductIndex(): Int = startIndex

    protected fun currentProductCode(): String? = pagerData.getOrNull(getCurrentProductPosition())?.item?.getCode()

    protected fun fetchProductSummary(product: ProductViewData): Observable<EmailCheckResponse<ProductViewData>> =
        productController.loadCustomer(product.getCode())

    // Only a summary that loaded leads on to the details request.
    protected fun summaryTransformer(): Mapper<Observable<EmailCheckResponse<ProductViewData>>, Observable<EmailCheckResponse<ProductViewData>>> =
        Mapper { summary -> summary.filter { it.isSuccessful() } }

    protected fun fetchProductDetails(product: ProductViewData): Observable<EmailCheckResponse<ProductDetails2>> =
        productController.findOrder(product.getCode(), subscriptionManager)

    fun getMagentoProductRequest(product: ProductViewData): Observable<ProductDetails2?> =
        fetchProductDetails(product).map { if (it.isSuccessful()) it.getData() else null }

    fun getProductViewDataRequest(product: ProductViewData): Observable<ProductViewData?> =
        fetchProductSummary(product).map { if (it.isSuccessful()) it.getData() else null }

    protected fun pendingRequest(): CompositeCancellable? = detailsRequest

    protected fun onProductPositionChanged(position: Int) {
        pagerController.setCurrentIndex(position)
    }

    protected fun updateSelection(position: Int) {
        pagerAdapter.setSelectedPosition(position)
    }

    // Loads the product's details; a page change cancels the request of the page left.
    protected fun loadProductAt(position: Int) {
        val product = pagerData.getOrNull(position)?.item ?: return
        val request = CompositeCancellable()
        detailsRequest = request
        fetchProductDetails(product).subscribe(request)
        riskifiedService.load(fetchProductBaseUrl + product.getCode())
    }

    // A neighbouring page is scrolled to the top so that it opens at its image.
    protected fun onAdjacentPageSelected(position: Int) {
        pagerAdapter.pauseHolderAt(position)
    }

    protected fun onProductSwitched(oldPosition: Int, newPosition: Int) {
        if (oldPosition != newPosition) pagerAdapter.pauseHolderAt(oldPosition)
    }

    override fun applyImage(imageView: ImageView) {
        val product = pagerData.getOrNull(pagerController.getCurrentIndex())?.item ?: return
        Glide.with(this).load(product.getImage()).into(imageView)
    }

    /**
     * The page index the pager reports while it is being dragged.
     */
    class PagerController {
        private var currentIndex = 0
        fun getCurrentIndex(): Int = currentIndex
        fun setCurrentIndex(index: Int) {
            currentIndex = index
        }
    }

    companion object {
        /**
         * Products a caller hands over before starting the screen (the cart's items); read once.
         */
        private var cachedProducts: List<ProductViewData>? = null

        @JvmStatic
        fun setCachedProducts(products: List<ProductViewData>) {
            cachedProducts = products
        }
    }
}
