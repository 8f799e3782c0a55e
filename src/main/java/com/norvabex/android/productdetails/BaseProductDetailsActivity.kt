package com.norvabex.android.productdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.catalog.CriteriaFactory
import app.data.api.ProductRepository
import app.di4.ResourceKey
import app.imagemapping.ShareHelper
import app.injection7.FavoritesHelper
import app.model.MagentoProductBase
import app.model4.EmailCheckResponse
import app.model4.ProductPage
import app.model4.ProductViewData
import app.product2.ProductListView
import app.product2.TopPicksKey
import app.review2.ProductReviewView
import app.review3.ReviewReportConfig
import app.review3.ReviewReportListener
import app.store.ProductViewDataImpl
import app.store2.SearchFeature
import app.task.MainThreadScheduler
import app.ui.binding2.ActivityProductDetailsBinding
import app.ui2.CartStore
import app.ui2.OrderRepository
import com.bumptech.glide.Glide
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.GoogleApiActivity
import com.norvabex.android.search.searchresults.ProductSearchResultsActivity
import fragment.ProductArgsBuilder
import fragment.ReviewArgsBuilder
import fraud.RiskifiedService
import itemlist.SearchResultsNavigationData
import org.koin.android.ext.android.inject
import product.topPick.GardaNiaContext
import reactive3.CompositeCancellable
import reactive3.Mapper
import reactive3.Observable
import search.viewdata.Catalog

/**
 * Pages the details of the products it was opened with. Subclasses supply the pager widget; this
 * class holds the product keys, the current index and the requests for each product.
 */
abstract class BaseProductDetailsActivity : GoogleApiActivity(), ProductDetailsAdapter.ProductImageCallback, ProductListView, ReviewReportListener {

    // Set by BaseProductDetailsActivityInjector.
    lateinit var productController: OrderRepository
    lateinit var uiThreadDispatchQueue: MainThreadScheduler
    lateinit var storeController: CartStore
    lateinit var riskifiedService: RiskifiedService
    lateinit var liveSearchServiceBridge: ProductRepository
    lateinit var fetchProductBaseUrl: String

    protected lateinit var binding: ActivityProductDetailsBinding
    // Read-only to subclasses: a settable property would compile to a setPagerAdapter that clashes
    // with ProductDetailsActivity's own setPagerAdapter(adapter).
    private lateinit var productsAdapter: ProductDetailsAdapter
    protected val pagerAdapter: ProductDetailsAdapter get() = productsAdapter
    protected val pagerController = PagerController()
    protected val pagerData: List<TopPicksKey> get() = pagerAdapter.getProducts()
    private var detailsRequest: CompositeCancellable? = null
    private val searchService: CriteriaFactory by inject()
    // Built on first use, once the login helper of BaseActivity exists; it also hears the
    // add-to-favourite result that follows a login.
    private val favoritesHelper: FavoritesHelper by lazy {
        FavoritesHelper(this, authManager).also { authManager.setProductAddListener(it) }
    }
    private var startIndex = 0

    abstract fun getRecyclerView(): View
    abstract fun scrollToPosition(index: Int, smoothScroll: Boolean)
    abstract fun setPagingEnabled(value: Boolean)
    abstract fun setupAdapter()
    abstract override fun openUrl(url: String)
    abstract fun getCurrentProductPosition(): Int
    abstract fun getLayoutId(): Int
    abstract fun isProductListEnd(): Boolean

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptions: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptions)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // The layout's toolbar with up (Back, through BaseActivity); the page sets no title.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The extras that ProductDetailsActivity$$IntentBuilder writes.
        val opened = intent.getSerializableExtra("productDetailNavigationViewData") as TopPicksKey?
        val page = intent.getSerializableExtra("liveSearchResultViewData") as ProductPage?
        val cached = cachedProducts
        cachedProducts = null
        // A search page wins, then the list the cart cached, then the one product opened.
        val keys = page?.getProductItems()?.map { TopPicksKey(it, false) }
            ?: cached?.map { TopPicksKey(it, false) } ?: listOfNotNull(opened)
        startIndex = (intent.getSerializableExtra("initialProductIndex") as Int?)
            ?: keys.indexOfFirst { it.item.getCode() == opened?.item?.getCode() }.coerceAtLeast(0)
        productsAdapter = ProductDetailsAdapter(this)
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

    protected fun fetchProductDetails(product: ProductViewData): Observable<EmailCheckResponse<MagentoProductBase>> =
        productController.findOrder(product.getCode(), subscriptionManager)

    // The adapter binds both answers to the page's views: they arrive on the main thread.
    fun getMagentoProductRequest(product: ProductViewData): Observable<MagentoProductBase?> =
        fetchProductDetails(product).map { if (it.isSuccessful()) it.getData() else null }.observeOn(uiThreadDispatchQueue)

    fun getProductViewDataRequest(product: ProductViewData): Observable<ProductViewData?> =
        fetchProductSummary(product).map { if (it.isSuccessful()) it.getData() else null }.observeOn(uiThreadDispatchQueue)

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

    // ProductListView: what the page presenter of each product (ProductDetailPresenter) asks of
    // the screen. The adapter hands it this activity as the page's view.
    override fun activate() = setPagingEnabled(pagerData.size > 1)

    override fun deactivate() = setPagingEnabled(false)

    override fun toggleFavorite(product: ProductViewData) = favoritesHelper.onFavoriteClicked(product)

    override fun showAddedToCart(quantity: Int, product: ProductViewData) {
        getRecyclerView().announceForAccessibility(
            sessionManager.translate(ResourceKey.ACCESSIBILITY_ADD_TO_CART_QUANTITY_UPDATED, quantity)
        )
    }

    override fun showReviews() = pagerAdapter.playHolderAt(getCurrentProductPosition())

    override fun shareProduct(product: ProductViewData, shareUrl: String) {
        ShareHelper.shareContent(this, sessionManager.translate(ResourceKey.SHARE_TITLE), "product", product.getCode(), shareUrl, product.name(), null)
    }

    // Add to cart while signed out: the login first, then LoginInvitation adds one unit.
    override fun showProductView(product: ProductViewData) =
        authManager.launchAddToCart(REQUEST_CODE_ADD_TO_CART, product, 1)

    // A tap on the page's image opens it full screen.
    override fun onImageEvent(productCode: String, event: Any?) {
        val product = pagerData.getOrNull(getCurrentProductPosition())?.item ?: return
        startActivity(Henson.with(this).productImage().imageUrl(product.getImage()).build())
    }

    // Producer and promotional agent links: the products that share the attribute's value.
    override fun searchByAttribute(attribute: String, value: String, isIp: Boolean) {
        val catalog = if (isIp) Catalog.PRIVATE_IMPORT_PRODUCT else Catalog.PRODUCT
        openSearch(value, catalog, searchService.createCatalogTypeCriteria(catalog, attribute, value))
    }

    override fun showCocktails(codes: List<String>, productName: String) =
        openSearch(productName, Catalog.COCKTAIL, searchService.createPairingsCriteria(Catalog.COCKTAIL, codes))

    override fun showPairings(codes: List<String>, productName: String) =
        openSearch(productName, Catalog.RECIPE, searchService.createPairingsCriteria(Catalog.RECIPE, codes))

    private fun openSearch(title: String, catalog: Catalog, criteria: search.viewdata.SearchCriteria) {
        val results = SearchResultsNavigationData.SearchResults(title = title, searchCriteria = criteria, catalog = catalog)
        startActivity(ProductSearchResultsActivity.createIntent(this, SearchResultsNavigationData(listOf(results), SearchFeature.SELECT_BY_LINK)))
    }

    override fun showLegalNotes() {
        startActivity(Henson.with(this).legalNotes().build())
    }

    // "See more stores": the store locator with the product's availability.
    override fun showDetails(product: ProductViewData) {
        startActivity(Henson.with(this).storeLocatorStandalone().productViewData(product).build())
    }

    override fun openReviewForm(data: MagentoProductBase) {
        // The page stays as it is once the review is sent: it waits for approval, and the dialog
        // hands the confirmation popup to its message service.
        ProductArgsBuilder.of(data).apply { setOnSubmitReviewCallback {} }.show(supportFragmentManager, "write_review")
    }

    // A review's report link: a logged-in member (Account.isGuest answers isLoggedIn) reports it in
    // the report sheet; anyone else is invited to log in first.
    override fun onReport(review: ProductReviewView) = ReviewArgsBuilder.of(review).show(supportFragmentManager, "report_review")

    override fun onCancel(review: ProductReviewView) = authManager.launchReportReview(REQUEST_CODE_REPORT_REVIEW, review)

    // All reviews of the page: it scrolls down to them.
    override fun showProductDetail(args: ReviewReportConfig) = showReviews()

    override fun openLoginForm(product: MagentoProductBase) = authManager.launchWriteReview(REQUEST_CODE_WRITE_REVIEW, product)

    // A guest's review or report goes on once the login comes back with LoginInvitation's
    // post-login data; a cancelled login opens nothing.
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_WRITE_REVIEW -> (data?.getSerializableExtra("magento_product") as MagentoProductBase?)?.let { openReviewForm(it) }
            REQUEST_CODE_REPORT_REVIEW -> (data?.getSerializableExtra("product") as ProductReviewView?)?.let { onReport(it) }
        }
    }

    override fun onProductSelected(product: MagentoProductBase) {
        val key = TopPicksKey(ProductViewDataImpl(product), false)
        startActivity(Henson.with(this).productDetails().productDetailNavigationViewData(key).build())
    }

    override fun onContextChanged(context: GardaNiaContext) {
        startActivity(Henson.with(this).gardaNia().gardaNiaContext(context).build())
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
        private const val REQUEST_CODE_WRITE_REVIEW = 345
        private const val REQUEST_CODE_REPORT_REVIEW = 346
        // The code LoginInvitation answers by adding the product to the cart.
        private const val REQUEST_CODE_ADD_TO_CART = 456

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
