/*
 * Shows a pageable list of products over a StackFragment that holds pushed screens such as pairing
 * search results. It keeps the toolbar title, colour and menu in step with whichever layer is
 * visible. onCreateWithSubscriptions binds the layout, builds the adapter, lets the subclass wire
 * the pager through the abstract hooks, loads the list and picks the start page. The list comes
 * from the retained ProductDetailsState when present, else from the page passed in the launch
 * extras. It grows as loadNextPageIfNeeded fetches further pages near the end. On finish the
 * current product and, after any load, the updated page go into the result intent.
 */
package com.norvabex.android.recipe

import android.os.Bundle
import android.transition.Transition
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding2.ActivityRecipeDetailBinding
import search.viewdata.Catalog
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.activity.BaseActivity
import app.navigation2.MainSection
import com.norvabex.android.main.StackFragment
import com.norvabex.android.productdetails.ProductDetailsNavigatorImpl
import com.norvabex.android.search.searchresults.SearchResultsFragment
import app.catalog.CriteriaFactory
import itemlist.SearchResultsNavigationData
import java.util.Collections
import kiosk.TagHolder
import app.data.api.ProductRepository
import app.model4.EmailCheckResponse
import app.model4.ProductPage
import app.model4.ProductViewData
import app.navigation.Navigator
import org.koin.android.ext.android.inject
import reactive3.CompositeCancellable
import reactive3.PairConsumer
import app.resources4.ColorIds
import app.resources4.IntegerIds
import app.resources4.ResourceIdBlockA
import app.resources4.ResourceIdsB
import app.task.MainThreadScheduler
import app.store2.SearchFeature
import app.di4.ResourceKey
import app.imagemapping.FeatureFlags
import com.dralanor.coffeeshop.util.adapter.TransitionListenerAdapter
import app.injection.productdetails.ProductDetailsState
import androidx.core.graphics.ColorUtils
import app.ids.MessageResolver

abstract class BaseRecipeDetailActivity : BaseActivity(), RecipeDetailView.RecipeDetailListener, ProductDetailsNavigatorImpl.NavigationHost {

    /**
     * Created in onCreateWithSubscriptions before setUpPager, so subclasses can attach it to their
     * pager there.
     */
    protected lateinit var recipeDetailAdapter: RecipeProductAdapter

    /**
     * loadNextPageIfNeeded is the only reader of this and liveSearchServiceBridge, so both must be
     * assigned before a page change can trigger a load.
     */
    lateinit var uiThreadDispatchQueue: MainThreadScheduler
    lateinit var liveSearchServiceBridge: ProductRepository
    /**
     * onCreate replaces it with the ViewModelProvider instance, which outlives configuration
     * changes and so keeps the current page and the loaded list.
     */
    protected var viewModel: ProductDetailsState = ProductDetailsState()
        private set

    @JvmField var initialProductIndex: Int? = null
    @JvmField var liveSearchResultViewData: ProductPage? = null
    /**
     * The page the screen opened on; the subclass keeps shared-element transitions only while this
     * page is shown.
     */
    protected var selectedIndex: Int = 0
        private set
    /**
     * Set once a next-page load starts, so finish returns the extended page data.
     */
    private var listUpdated: Boolean = false
    protected val spanCount: Int by lazy { resources.getInteger(IntegerIds.recipe_detail_page_height_multiplier) }
    /**
     * Blocks a second request while one is in flight; the response handler clears it on success
     * and on error.
     */
    private var loadingNextPage = false
    private val searchService: CriteriaFactory by inject()
    private var optionsMenu: Menu? = null
    private val productDetailsDelegate: Navigator by lazy {
        ProductDetailsNavigatorImpl(this)
    }
    protected lateinit var binding: ActivityRecipeDetailBinding

    /**
     * In the KIOSK tag both items are hidden; otherwise exactly one shows, the recipe item on the
     * recipe layer or the stack item when a stacked screen is on top. Before the menu exists both
     * calls do nothing, and the menu callback recomputes the state.
     */
    private fun updateMenuVisibility(isOnRecipeDetail: Boolean) {
        optionsMenu?.findItem(ResourceIdBlockA.recipeDetailMenuItem)?.setVisible(isOnRecipeDetail && TagHolder.currentTag != "KIOSK")
        optionsMenu?.findItem(ResourceIdBlockA.stackMenuItem)?.setVisible(!isOnRecipeDetail && TagHolder.currentTag != "KIOSK")
    }

    /**
     * Must run only after the stack fragment exists, because the check below looks it up by tag
     * and casts it.
     */
    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)
        updateTitle(selectedIndex)
        binding.toolbar.setShowLogo(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The toolbar takes the stack colour when the stack's child back stack holds one entry or more.
        // Layouts without backgroundView colour the toolbar itself.
        if (getStackFragment().childFragmentManager.backStackEntryCount >= 1) {
            binding.backgroundView?.setBackgroundColor(resColor(ColorIds.stackToolbarBackground)) ?: binding.toolbar.setBackgroundColor(resColor(ColorIds.stackToolbarBackground))
        }
    }

    /**
     * Marks the index as the adapter's initial item, redraws that item and scrolls smoothly to it.
     * It then calls onPageChangeRequested with the same index as old and new, so the
     * page-selection work runs directly rather than waiting on the pager.
     */
    private fun selectPage(index: Int) {
        recipeDetailAdapter.setInitialItemIndex(index)

        recipeDetailAdapter.notifyItemChanged(index)
        scrollToPage(index, smoothScroll = true)
        onPageChangeRequested(index, index)
    }

    /**
     * The cast fails if no fragment carries this tag. It is valid only after addStackFragment, or
     * after the fragment manager restores the fragment on recreation.
     */
    private fun getStackFragment(): StackFragment = supportFragmentManager
        .findFragmentByTag("recipe_detail_stack_fragment") as StackFragment

    private fun addStackFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(ResourceIdBlockA.stackFragmentContainer, Fragment.instantiate(this,
                StackFragment::class.java.name) as StackFragment, "recipe_detail_stack_fragment")
            .commit()
        // Runs the add at once so getStackFragment can find the fragment later in the same
        // onCreate.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * The retained page wins over the launch index, and when both are zero no scroll happens.
     * Example: after a rotation on page 7, currentPage is 7 and the pager jumps there without
     * animation.
     */
    private fun restoreSelectedPage() {
        if (viewModel.currentPage > 0) {
            scrollToPage(viewModel.currentPage, smoothScroll = false)
        } else if (selectedIndex > 0) {
            scrollToPage(selectedIndex, smoothScroll = false)
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        runOnUiThread { ViewHelper.setVisibilityAnimated(binding.progressBar, visible) }
    }

    /**
     * Must attach recipeDetailAdapter to the pager and register page listeners; it is called once,
     * after the adapter exists and before products are set.
     */
    protected abstract fun setUpPager()

    protected abstract fun getCurrentPosition(): Int

    protected abstract fun getLayoutResId(): Int

    protected abstract fun getPagerView(): View

    protected abstract fun onPageChangeRequested(newPosition: Int, oldPosition: Int)

    protected abstract fun scrollToPage(index: Int, smoothScroll: Boolean)

    /**
     * With a backgroundView, the header colour is reset on that view; otherwise the holder at the
     * current page is activated instead.
     */
    private fun applyDefaultBackground() {
        if (binding.backgroundView != null) {
            binding.backgroundView?.setBackgroundColor(resColor(ColorIds.defaultHeaderBackground))
        } else {
            recipeDetailAdapter.activateHolderAt(getCurrentPosition())
        }
    }

    override fun onReadyToShow() {
        startPostponedEnterTransition()
    }

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())

        if (!FeatureFlags.isDisabledFlag()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        viewModel = ViewModelProvider(this).get(ProductDetailsState::class.java)

        recipeDetailAdapter = RecipeProductAdapter(this)

        setUpPager()

        val searchResults = getSearchResults()
        recipeDetailAdapter.setProducts(searchResults)

        // With zero or one product there is nothing to page to, so the overscroll effect is turned
        // off.
        if (searchResults.size <= 1) {
            getPagerView().overScrollMode = View.OVER_SCROLL_NEVER
        }

        selectedIndex = initialProductIndex ?: 0

        recipeDetailAdapter.setInitialItemIndex(selectedIndex)

        // On a fresh start the enter transition waits for onReadyToShow, and the start page is
        // selected only once the shared-element transition ends. The listener removes itself so it
        // fires once. After recreation the retained page is selected at once, and the stack
        // fragment comes back through the fragment manager.
        if (savedInstanceState == null) {
            postponeEnterTransition()

            window.sharedElementEnterTransition.addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    window.sharedElementEnterTransition.removeListener(this)
                    selectPage(selectedIndex)
                }
            })
            addStackFragment()
        } else {
            selectPage(viewModel.currentPage)
        }

        setUpToolbar()

        restoreSelectedPage()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val stackFragment = getStackFragment()
                // With an empty child back stack the callback disables itself before h(), so it is not invoked
                // again. Otherwise the recipe menu, background and title are restored.
                if (stackFragment.childFragmentManager.backStackEntryCount == 0) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    stackFragment.childFragmentManager.popBackStack()
                    updateMenuVisibility(true)
                    applyDefaultBackground()
                    updateTitle(getCurrentPosition())
                }
            }
        })
    }

    /**
     * Builds product criteria for the pairing family, wraps them in a search-results fragment
     * titled parentName, and hands it to the navigator from createTracker. The toolbar then takes
     * the stack colour and the menu switches to the stack item. Without a backgroundView, the
     * toolbar also shows parentName.
     */
    override fun onPairingSelected(pairingFamily: List<String>, parentName: String) {
        val searchCriteria = searchService.createPairingsCriteria(Catalog.PRODUCT, pairingFamily)
        val searchResults = SearchResultsNavigationData.SearchResults(title = parentName,
            searchCriteria = searchCriteria, catalog = Catalog.PRODUCT)
        val searchResultsFragment = SearchResultsFragment.newInstance(SearchResultsNavigationData(listOf(searchResults), SearchFeature.REFINE_BY_CATEGORY))
        createTracker().onViewCreated(searchResultsFragment, MainSection.SECTION_SEARCH, null)
        if (binding.backgroundView == null) {
            binding.toolbar.title = parentName
            binding.toolbar.setBackgroundColor(resColor(ColorIds.stackToolbarBackground))
        } else {
            binding.backgroundView?.setBackgroundColor(resColor(ColorIds.stackToolbarBackground))
        }
        updateMenuVisibility(false)
    }

    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        menuInflater.inflate(ResourceIdsB.recipeDetailMenu, menu)
        optionsMenu = menu
        // A non-empty stack means a stacked screen is showing, so the recipe item is hidden.
        updateMenuVisibility(getStackFragment().childFragmentManager.backStackEntryCount == 0)
        return true
    }

    /**
     * opacity becomes the alpha channel, so it must lie in 0 to 255; 0 leaves the toolbar
     * transparent and 255 gives the full stack colour.
     */
    override fun onHeaderOpacityChanged(opacity: Int) {
        binding.toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(resColor(ColorIds.stackToolbarBackground), opacity))
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Rebinds every item, which follows onStop's releaseHolders on a restart. It then reports
        // the start product if the adapter has one at selectedIndex.
        recipeDetailAdapter.notifyDataSetChanged()
        val product = recipeDetailAdapter.getProductAt(selectedIndex)
        if (product != null) {
            navigationRouter.trackCategoryViewed(liveSearchResultViewData, product)
        }
    }

    /**
     * The retained list comes first because loadNextPageIfNeeded stores the appended pages there.
     * The extra's page is used only when nothing is retained, and an empty list when neither
     * exists.
     */
    private fun getSearchResults(): List<ProductViewData> {
        val localViewData = viewModel.stateProductList
        if (localViewData != null) {
            return localViewData
        }
        val liveSearchResultViewData = this.liveSearchResultViewData
        if (liveSearchResultViewData != null) {
            return liveSearchResultViewData.productItems
        }
        return Collections.emptyList()
    }

    private fun refreshViewData() {
        // Advances the stored filter page so the next load requests the page after the one just
        // appended.
        liveSearchResultViewData?.let {
            liveSearchResultViewData = it.withFilterPage(it.filterPage.nextPage())
        }
    }

    override fun finish() {
        val searchResults = getSearchResults()
        // The size check keeps the index valid; with an empty list no newIndex is sent.
        if (searchResults.size > getCurrentPosition()) {
            resultIntent.putExtra("newIndex", searchResults[getCurrentPosition()])
        }
        // liveSearchResultViewData only changes after a load, so otherwise the page passed in is
        // still current.
        if (listUpdated) {
            resultIntent.putExtra("updatedList", liveSearchResultViewData)
        }
        super.finish()
    }

    // Loads the next page of results once the user gets close to the end of the loaded list
    protected fun loadNextPageIfNeeded(newPosition: Int) {
        liveSearchResultViewData?.let {
            // Example with ITEM_CACHE_SIZE 10 and 30 loaded items: position 21 leaves 9 and starts
            // a load, while position 20 leaves 10 and does not. Nothing loads without page data,
            // without a further page, or while a load is running.
            if (recipeDetailAdapter.itemCount - newPosition < ITEM_CACHE_SIZE
                && it.hasNextPage() && !loadingNextPage) {
                listUpdated = true
                loadingNextPage = true
                setLoadingVisible(true)
                // The response is handled on uiThreadDispatchQueue, and the spinner is hidden
                // first. On success the items are appended, the retained list is refreshed, the
                // title total is updated and the filter page advances; an error goes to
                // setCurrentContent. Either way loadingNextPage is cleared so later page changes
                // can load again.
                liveSearchServiceBridge.searchWithFilters(it.filterPage.nextPage())
                    .serialize2()
                    .observeOn(uiThreadDispatchQueue)
                    .doOnNext(subscriptionManager, this,
                        PairConsumer { localResponse: EmailCheckResponse<out ProductPage>, activity: BaseRecipeDetailActivity ->
                        setLoadingVisible(false)
                        if (localResponse.isSuccessful) {
                            val productPage = localResponse.data
                            val items = productPage?.productItems ?: emptyList()
                            activity.recipeDetailAdapter.appendProducts(items)
                            activity.viewModel.stateProductList = recipeDetailAdapter.getProducts()
                            activity.updateTitle(activity.getCurrentPosition())
                            activity.refreshViewData()
                        } else {
                            activity.setCurrentContent(localResponse.error)
                        }
                        activity.loadingNextPage = false
                    })
            }
        }
    }

    /**
     * Pushes the created fragment into the stack fragment, passing the origin view and toolbar for
     * the transition; a null fragment is ignored.
     */
    override fun onFragmentViewCreated(fragment: Fragment?, originView: View?) {
        if (fragment != null) {
            getStackFragment().transitionTo(fragment, originView, binding.toolbar)
        }
    }

    override fun createTracker(): Navigator {
        return productDetailsDelegate
    }

    override fun onDestroy() {
        super.onDestroy()
        recipeDetailAdapter.releaseHolders()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The recipe item focuses the holder of the current page; other items go to BaseActivity.
        if (item.itemId == ResourceIdBlockA.recipeDetailMenuItem) {
            recipeDetailAdapter.focusHolderAt(getCurrentPosition())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        recipeDetailAdapter.releaseHolders()
    }

    override fun openDeepLink(productViewData: ProductViewData) {
        super.openDeepLink(productViewData)
        finish()
    }

    override fun onShareRequested(productViewData: ProductViewData, shareUrl: String) {
        val message = productViewData.name() + "\n\n" + shareUrl
        IntentUtil.sendSharingIntent(this,
            MessageResolver.get(ResourceKey.SHARE_TITLE),
            MessageResolver.get(ResourceKey.SHARE_SUBJECT),
            message)
    }

    /**
     * The total prefers the page data's totalCount, which can exceed the loaded items, over the
     * adapter count. Example: position 4 with totalCount 120 fills the paging title with 5 and
     * 120. Without page data and with a valid position, the product's name is shown instead.
     */
    protected fun updateTitle(newPosition: Int) {
        val totalProducts = liveSearchResultViewData?.totalCount ?: recipeDetailAdapter.itemCount
        val title = MessageResolver.get(ResourceKey.PRODUCT_DETAIL_PAGING_TITLE,
            (newPosition + 1).toString(), totalProducts.toString())

        if (liveSearchResultViewData == null && newPosition < getSearchResults().size) {
            val product = getSearchResults()[newPosition]
            binding.toolbar.title = product.name()
        } else {
            binding.toolbar.title = title
        }
    }

    companion object {
        /**
         * Distance from the end of the loaded list, in items, below which the next page is
         * requested.
         */
        private const val ITEM_CACHE_SIZE = 10
    }
}
