/*
 * Shows the purchase profile screen: it builds its view model, fills three lists from that model,
 * and turns clicks into navigation. In onCreateViewSubscriptions it inflates the layout, gets an
 * IxneLixViewModel through a holder, registers itself on the model and stores it in the binding.
 * onViewCreatedSubscriptions then sets up the lists and subscribes two adapters to the model's
 * properties. That order matters because both steps read `binding`, which only
 * onCreateViewSubscriptions assigns. Clicks on badges, items and segments come back through the
 * BadgeListView and ItemsListener callbacks. They lead to search results, category screens,
 * product detail or the segment activity.
 */
package com.norvabex.android.ixnelix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvabex.android.R
import app.fragment.StateSavingFragment
import app.ui.binding2.FragmentPurchaseProfileBinding
import com.dralanor.coffeeshop.extensions.resDrawable
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import app.store2.SearchFeature as ContentConfiguration
import app.catalog.DeeplinkSearchCriteriaFactory
import app.session2.ScreenCallbacks
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder
import kotlinx.coroutines.launch
import app.model4.Item
import app.model4.ProductScreen as ProfileTypeView
import app.imagemapping.ActivityIntents
import org.koin.android.ext.android.inject
import productdetail.ProductBase
import app.statistics.PropertyGroup
import app.ui.list.LayoutMappedAdapter
import app.ui.list.VerticalDividerDecoration
import itemlist.SearchResultsNavigationData as SearchResultRoute
import threading.Schedulers
import search.viewdata.Catalog as SearchFrom
import reactive3.SimpleObserver as Subscriber
import reactive3.CompositeCancellable as SubscriptionManager
import app.ixnelix.injection.CategoryProfileFragmentArgs
import app.ixnelix.injection.HorizontalSpacingDecoration
import app.ixnelix.injection.IxneLixAdapter
import app.badge.BadgeListView
import app.badge.AlcoholProfileItem
import app.badge.ItemsListener
import app.badge.PreferredProductsProperties
import app.badge.IxneLixProperties
import app.badge.IxneLixViewModel

/**
 * The view model is wired to this fragment as its listener, and badge, item and segment events
 * lead to screens pushed on IxneLixActivity's stack or to a new activity.
 */
abstract class BaseIxneLixFragment : StateSavingFragment(), BadgeListView, ItemsListener {

    lateinit var analyticsTracker: ScreenCallbacks

    /**
     * Koin resolves this lazily on first access, which here happens only inside onBadgeClicked.
     */
    private val profileService by inject<DeeplinkSearchCriteriaFactory>()

    /**
     * Both adapters are fields, so they outlive a destroyed and recreated view and keep their last
     * submitted list.
     */
    private val generalAdapter = IxneLixAdapter()
    /**
     * Each product row is inflated from view_product_summary_bare_info.
     */
    private val preferredAdapter = LayoutMappedAdapter<ProductBase>(R.layout.view_product_summary_bare_info)

    /**
     * Accessing this before onCreateViewSubscriptions assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPurchaseProfileBinding

    /**
     * Both subscriptions are registered on subscriptionManager, so they end when it is cancelled.
     * Emissions are moved to the main thread because submitList updates RecyclerView adapters. If
     * the binding has no view model yet, nothing is subscribed.
     */
    private fun loadProfiles(subscriptionManager: SubscriptionManager) {
        binding.viewModel?.apply {
            observeValue<List<AlcoholProfileItem>>(IxneLixProperties.generalAlcoholProfiles)
                .observeOn(Schedulers.mainThread()).subscribe(subscriptionManager, object : Subscriber<List<AlcoholProfileItem>>() {
                    override fun onNext(value: List<AlcoholProfileItem>?) {
                        // A null emission is ignored, so the adapter keeps the list it showed
                        // before.
                        if (value != null) {
                            generalAdapter.submitList(value)
                        }
                    }
                })
        }
        binding.viewModel?.apply {
            // The preferred products are only subscribed when `view` is non-null, and setValue
            // registers this fragment again before subscribing.
            view?.apply {
                setValue(this@BaseIxneLixFragment)
                observeValue<List<ProductBase>>(PreferredProductsProperties.preferredProducts)
                    .observeOn(Schedulers.mainThread()).subscribe(subscriptionManager, object : Subscriber<List<ProductBase>>() {
                        override fun onNext(value: List<ProductBase>?) {
                            if (value != null) {
                                preferredAdapter.submitList(value)
                            }
                        }
                    })
            }
        }
    }

    private fun setupBadgesList(recyclerView: RecyclerView) {
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        val offset = resources.getDimensionPixelOffset(R.dimen.badge_item_spacing)
        recyclerView.addItemDecoration(HorizontalSpacingDecoration(offset))
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.apply {
            // With no orientation given, LinearLayoutManager lays items out vertically.
            layoutManager = LinearLayoutManager(this@BaseIxneLixFragment.context)
            this.adapter = adapter
        }
    }

    private fun setupGeneralList(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        setupRecyclerView(recyclerView, adapter)
        // If resDrawable returns null, the decoration keeps whatever drawable it set up itself.
        val lightDrawable = resDrawable(R.drawable.divider_light)
        recyclerView.addItemDecoration(
            VerticalDividerDecoration(baseActivity, RecyclerView.VERTICAL).apply {
                lightDrawable?.let { drawable = it }
                // The base class sizes dividers by the drawable: divider_light is divider_height tall.
                inset = 0
            }
        )
    }

    /**
     * addItemDecoration appends rather than replaces, so each call of this on the same views adds
     * one more set of dividers and spacing.
     */
    private fun setupRecyclerViews() {
        setupGeneralList(
            binding.includedItem.headerInclude.productNameSection.recyclerView,
            generalAdapter
        )
        setupRecyclerView(
            binding.includedItem.headerInclude.productDetailedInfo.recyclerView,
            preferredAdapter
        )
        setupBadgesList(binding.includedItem.headerInclude.productImageSection.recyclerView)
    }

    override fun setupToolbar(toolbar: ToolbarView) {
        toolbar.apply {
            setShowLogo(false)
        }
    }

    override fun onCreateViewSubscriptions(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        subscriptionManager: SubscriptionManager
    ): View {
        // Inflating with a null parent and attachToRoot false means no container layout params are
        // applied, and the binding's container view is what the fragment returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_profile, null, false)
        val lifecycle: Lifecycle? = lifecycle
        // The same lifecycle value goes into the factory and decides below which holder class is
        // requested.
        val provider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(baseActivity.viewModelComponentFactory, IxneLixViewModel::class.java, lifecycle)
        )
        val key = IxneLixViewModel::class.java.canonicalName ?: ""
        // A lifecycle-bound holder is used when the fragment exposes a lifecycle
        val viewModel = if (lifecycle == null) {
            // For the same key, the provider returns the holder already stored for this fragment,
            // so the view model survives recreation. The cast throws if the holder's model is not
            // an IxneLixViewModel.
            provider.get(key, ViewModelHolder::class.java).getViewModel() as IxneLixViewModel
        } else {
            provider.get(key, LifecycleViewModelHolder::class.java)
                .apply { bindLifecycle(lifecycle) }
                .getViewModel() as IxneLixViewModel
        }
        // The fragment registers itself on the model so that showBadge, showItem and showTitle are
        // delivered here.
        viewModel.setValue(this)
        binding.viewModel = viewModel
        return binding.container
    }

    override fun onViewCreatedSubscriptions(
        view: View,
        savedInstanceState: Bundle?,
        subscriptionManager: SubscriptionManager
    ) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)
        // The lists get their adapters before loadProfiles subscribes, so the first emission
        // already lands in an attached adapter.
        setupRecyclerViews()
        loadProfiles(subscriptionManager)
    }

    override fun onFragmentShown() {
        // Two different events are tracked, one when the fragment is shown and one when it becomes
        // visible.
        trackEvent(ProfileTypeView.PURCHASE_PROFILE)
    }

    override fun onBecameVisible() {
        trackEvent(ProfileTypeView.PURCHASE_PROFILE_VISIBLE)
    }

    open fun onBadgeClicked(exightId: Int, categoryName: String) {
        // Launched in lifecycleScope, so the work is cancelled when the fragment is destroyed. If
        // the host is not a IxneLixActivity, the results screen is silently not shown.
        lifecycleScope.launch {
            // The numeric id is passed as a string to build category criteria for the product
            // catalog.
            val criteria = profileService.createCategoryCriteria(SearchFrom.PRODUCT, exightId.toString())
            // The route holds a single results entry titled with the category name, opened with
            // the refine-by-category feature.
            val route = SearchResultRoute(
                listOf(
                    SearchResultRoute.SearchResults(
                        title = categoryName,
                        searchCriteria = criteria,
                        catalog = SearchFrom.PRODUCT
                    )
                ),
                ContentConfiguration.REFINE_BY_CATEGORY
            )
            val fragment = SearchResultsFragment.newInstance(route)
            (requireActivity() as? IxneLixActivity)?.showFragment(fragment, null)
        }
    }

    override fun onItemsSelected(products: List<Item>, index: Int, viewClicked: Any?) {
        // The whole list goes to product detail along with the clicked position; an index outside
        // products throws IndexOutOfBoundsException.
        ActivityIntents.productDetail(baseActivity, products[index], products, 0, index)
    }

    override fun showBadge(exightId: Int?, exightAttribute: String?) {
        // Both arguments must be non-null; `!!` throws NullPointerException otherwise.
        onBadgeClicked(exightId!!, exightAttribute!!)
    }

    /**
     * Unlike onBadgeClicked, the casts here throw if the host is not a IxneLixActivity or
     * viewClicked is not a View.
     */
    override fun showItem(categoryProfile: PropertyGroup, viewClicked: Any) {
        (activity as IxneLixActivity).showFragment(
            fragment = CategoryProfileFragmentArgs(categoryProfile).create(),
            viewClicked = viewClicked as View
        )
    }

    /**
     * The segment screen runs as its own activity rather than being pushed onto the stack, so the
     * back handling of IxneLixActivity does not apply to it.
     */
    override fun showTitle(segmentCode: String) {
        // Only the segment code travels to the new activity, serialized into its intent by
        // createIntent.
        startActivity(
            IxneLixSegmentActivity.createIntent(
                context = baseActivity,
                segmentCode = segmentCode
            )
        )
    }
}
