/*
 * Shows one product with its favorite control, plus a banner list and a top-picks strip. Creating
 * the view builds a view model from product, gives the product adapter a one-item list, and keeps
 * the activity toolbar title in step with the view model's title. Creating the view also builds a
 * FavoritesHelper registered with the auth manager, which handles favorite clicks. Each start
 * attaches a fresh endless-scroll listener to the banner list that asks for the next page. A
 * context change opens GardaNiaActivity.
 */
package com.norvabex.android.toppicks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemBinding
import com.norvabex.android.Henson
import app.model.MagentoProductBase
import app.injection7.FavoritesHelper
import app.fragment.StateSavingFragment
import java.util.Collections
import kiosk.TagHolder
import app.model4.ProductViewData
import app.toppicks.inject.FavoriteClickListener
import app.toppicks.inject.FavoriteListenerAdapter
import app.toppicks.inject.StoreItemAdapter
import app.product2.ProductDetailViewBase
import app.product2.ProductSummaryProperties
import app.product2.ProductViewListener
import app.product.list.ProductAdapter
import app.product.list.ProductListAdapter
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.resources4.ResourceIds
import app.task.MainThreadScheduler
import product.topPick.GardaNiaContext
import app.ui3.EndlessScrollListener

class TopPicksFragment : StateSavingFragment(), FavoriteClickListener, ProductViewListener {

    /**
     * Lateinit and read in onCreateViewSubscriptions to build the view model, so it must be set
     * before the view is created.
     */
    lateinit var product: MagentoProductBase

    private lateinit var productAdapter: ProductAdapter

    private lateinit var binding: ListItemBinding

    private lateinit var viewModel: ProductDetailViewBase

    private lateinit var endlessScrollListener: EndlessScrollListener

    /**
     * Assigned in onViewCreatedSubscriptions. onFavoriteClicked relies on that assignment having
     * happened.
     */
    private lateinit var favoritesHelper: FavoritesHelper

    override fun onCreateViewSubscriptions(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?, subscriptionManager: CompositeCancellable): View {
        // The layout is inflated without attaching it to a parent. The root is returned for the
        // framework to attach.
        binding = DataBindingUtil.inflate(inflater, ResourceIds.fragmentTopPicks, null, false)
        viewModel = baseActivity.viewModelComponentFactory.create(ProductDetailViewBase::class.java, product)
        // The view model must exist before setupProductAdapter, which reads viewModel.item.
        viewModel.setValue(this)
        binding.viewModel = viewModel
        setupProductAdapter()
        setupBanner()
        setupTopPicksList()
        observeTitle(subscriptionManager)
        return binding.root
    }

    private fun observeTitle(subscriptionManager: CompositeCancellable) {
        // Title values are observed on the main thread because the handler changes the toolbar.
        viewModel.observeValue(ProductSummaryProperties.title)
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<String>() {
                    override fun onNext(value: String?) {
                        // Null values are skipped, so the toolbar keeps its previous title. A null
                        // toolbarView also makes the update do nothing.
                        value?.also {
                            baseActivity.toolbarView?.setTitle(it)
                        }
                    }
                })
    }

    private fun setupTopPicksList() {
        // Configures a single-column, single-row list with labels hidden. The list and all its
        // descendants are hidden from accessibility services.
        with(binding.header.header.horizontalListView) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = ProductListAdapter.Builder(context)
                .setColumns(1)
                .setType(ProductListAdapter.ViewType.TYPE_TOP_PICKS)
                .build().apply {
                    setRowCount(1)
                    setShowLabels(false)
                }
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        }
    }

    private fun setupProductAdapter() {
        val listener = FavoriteListenerAdapter(this)
        // The favorite visibility value depends on the current tag. With currentTag "KIOSK" it is
        // 8, and with any other tag, null included, it is 0.
        productAdapter = ProductAdapter.Builder(binding.header.recyclerView, listener)
            .setFavoriteVisibility(if (TagHolder.currentTag == "KIOSK") 8 else 0)
            .setShowBadge(true)
            .setGridLayout(false)
            .setListLayout(false)
            .build().apply {
                binding.header.recyclerView.adapter = this
                binding.header.recyclerView.layoutManager = LinearLayoutManager(context)
                // The adapter holds exactly one item, the view model's item.
                submitItems(Collections.singletonList(viewModel.item))
            }
    }

    private fun setupBanner() {
        binding.header.header.listView.adapter = StoreItemAdapter()
    }

    override fun onStartSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartSubscriptions(subscriptionManager)
        // Runs on every start. setupScrollListener swaps out the previous listener, so restarts do
        // not stack listeners that would each trigger loading.
        setupScrollListener()
    }

    private fun setupScrollListener() {
        // Checking isInitialized skips the removal on the first start, when no listener exists
        // yet.
        if (::endlessScrollListener.isInitialized) {
            binding.header.header.listView.removeOnScrollListener(endlessScrollListener)
        }
        // ScrollListener casts the list's layout manager to LinearLayoutManager. A null layout
        // manager or one of another type throws here.
        endlessScrollListener = ScrollListener(binding.header.header.listView.layoutManager)
        binding.header.header.listView.addOnScrollListener(endlessScrollListener)
    }

    override fun onFragmentShown() {

    }

    override fun onFavoriteClicked(product: ProductViewData) {
        favoritesHelper.onFavoriteClicked(product)
    }

    override fun onProductSelected(product: MagentoProductBase?) {
    }

    override fun onViewCreatedSubscriptions(view: View, savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)
        // A new helper is created each time the view is created and registered as the auth
        // manager's product-add listener.
        favoritesHelper = FavoritesHelper(baseActivity, baseActivity.authManager)
        baseActivity.authManager.setProductAddListener(favoritesHelper)
    }

    override fun onContextChanged(gardaNiaContext: GardaNiaContext?) {
        // Nothing happens unless both the host activity and the new context are non-null. The
        // staged builder needs the context before build.
        activity?.also { activity ->
            gardaNiaContext?.also {
                activity.startActivity(Henson.with(activity).gardaNia().gardaNiaContext(it).build())
            }
        }
    }

    /**
     * Inner class so onLoadMore can reach the fragment's binding.
     */
    private inner class ScrollListener(layoutManager: RecyclerView.LayoutManager?) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            // When there is no view model or no points bubble, the safe calls load nothing.
            binding.viewModel?.pointsBubble?.loadNextPage()
        }
    }
}
