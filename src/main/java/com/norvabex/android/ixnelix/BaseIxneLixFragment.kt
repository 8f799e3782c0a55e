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
import app.ui.binding2.FrameContainerBinding2
import com.dralanor.coffeeshop.extensions.resDrawable
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import content.ContentConfiguration
import app.catalog.DeeplinkSearchCriteriaFactory
import dependencies.FragmentDependencies
import viewmodel.LifecycleViewModelHolder
import viewmodel.ComponentViewModelFactory
import viewmodel.ViewModelHolder
import kotlinx.coroutines.launch
import app.model4.ProductItem
import model.ProfileTypeView
import navigator.ProductNavigator
import org.koin.android.ext.android.inject
import productdetail.ProductBase
import profile.CategoryProfile
import app.ui.list.LayoutMappedAdapter
import app.ui.list.VerticalDividerDecoration
import results.SearchResultRoute
import threading.Schedulers
import search.SearchFrom
import reactive.Subscriber
import reactive3.CompositeCancellable as SubscriptionManager
import ui.CategoryProfileFragmentBuilder
import app.ixnelix.injection.HorizontalSpacingDecoration
import app.ixnelix.injection.IxneLixAdapter
import viewmodel.Actionable
import app.badge.AlcoholProfileItem
import app.badge.ItemsListener
import app.badge.PreferredProductsProperties
import app.badge.IxneLixProperties
import app.badge.IxneLixViewModel

/**
 * The view model is wired to this fragment as its listener, and badge, item and segment events
 * lead to screens pushed on IxneLixActivity's stack or to a new activity.
 */
abstract class BaseIxneLixFragment : StateSavingFragment(), Actionable, ItemsListener {

    lateinit var dependencies: FragmentDependencies

    private val profileService by inject<DeeplinkSearchCriteriaFactory>()

    private val generalAdapter = IxneLixAdapter()
    private val preferredAdapter = LayoutMappedAdapter<ProductBase>(R.layout.item_preferred_product)

    lateinit var binding: FrameContainerBinding2

    /**
     * Does nothing if binding.viewModel is null. Null emissions are skipped, so each list keeps
     * its last submitted content; both subscriptions are bound to subscriptionManager.
     */
    private fun loadProfiles(subscriptionManager: SubscriptionManager) {
        binding.viewModel?.apply {
            observeValue<List<AlcoholProfileItem>>(IxneLixProperties.generalAlcoholProfiles)
                .observeOn(Schedulers.mainThread()).subscribe(subscriptionManager, object : Subscriber() {
                    override fun onNext(value: Any?) {
                        if (value != null) {
                            generalAdapter.submitList(value as List<AlcoholProfileItem>)
                        }
                    }
                })
        }
        binding.viewModel?.apply {
            // The preferred products section is only wired when the view model provides a
            // preferred products view model.
            getPreferredProductsViewModel()?.apply {
                setListener(this@BaseIxneLixFragment)
                observeValue<List<ProductBase>>(PreferredProductsProperties.preferredProducts)
                    .observeOn(Schedulers.mainThread()).subscribe(subscriptionManager, object : Subscriber() {
                        override fun onNext(value: Any?) {
                            if (value != null) {
                                preferredAdapter.submitList(value as List<ProductBase>)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Only adds spacing between badges; no layout manager or adapter is set for this list here.
     */
    private fun setupBadgesList(recyclerView: RecyclerView) {
        val offset = resources.getDimensionPixelOffset(R.dimen.badge_item_spacing)
        recyclerView.addItemDecoration(HorizontalSpacingDecoration(offset))
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BaseIxneLixFragment.context)
            this.adapter = adapter
        }
    }

    private fun setupGeneralList(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        setupRecyclerView(recyclerView, adapter)
        // If the divider drawable does not resolve, the decoration keeps its own default drawable.
        val lightDrawable = resDrawable(R.drawable.divider_light)
        recyclerView.addItemDecoration(
            VerticalDividerDecoration(baseActivity(), RecyclerView.VERTICAL).apply {
                lightDrawable?.let { setDrawable(it) }
                setSize(resources.getDimensionPixelOffset(R.dimen.divider_height))
                setPaddingStart(false)
            }
        )
    }

    private fun setupRecyclerViews() {
        setupGeneralList(
            binding.recyclerViewContainer.ixneLixContent.general.rvIxneLixGeneral,
            generalAdapter
        )
        setupRecyclerView(
            binding.recyclerViewContainer.ixneLixContent.preferred.rvIxneLixPreferred,
            preferredAdapter
        )
        setupBadgesList(binding.recyclerViewContainer.ixneLixContent.badges.rvIxneLixBadges)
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
        // Inflated without a parent; the returned view is contentContainer, not the binding root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_profile, null, false)
        val lifecycle: Lifecycle? = lifecycle
        val provider = ViewModelProviders.of(
            this,
            ComponentViewModelFactory(viewModelComponentFactory, IxneLixViewModel::class.java, lifecycle)
        )
        // canonicalName is null for local and anonymous classes; the empty string is then used as
        // the key.
        val key = IxneLixViewModel::class.java.canonicalName ?: ""
        // A lifecycle-bound holder is used when the fragment exposes a lifecycle
        val viewModel = if (lifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).getViewModel() as IxneLixViewModel
        } else {
            provider.get(key, LifecycleViewModelHolder::class.java)
                .apply { attach(lifecycle) }
                .getViewModel() as IxneLixViewModel
        }
        // Set before the view model is bound, so its callbacks reach this fragment from the start.
        viewModel.setListener(this)
        binding.viewModel = viewModel
        return binding.contentContainer
    }

    override fun onViewCreatedSubscriptions(
        view: View,
        savedInstanceState: Bundle?,
        subscriptionManager: SubscriptionManager
    ) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)
        // Layout managers and decorations are installed before loadProfiles starts submitting
        // lists. It relies on binding.viewModel, which onCreateViewSubscriptions has already set.
        setupRecyclerViews()
        loadProfiles(subscriptionManager)
    }

    /**
     * Shown and became-visible report different event types, so both are tracked.
     */
    override fun onFragmentShown() {
        trackEvent(ProfileTypeView.PURCHASE_PROFILE)
    }

    override fun onBecameVisible() {
        trackEvent(ProfileTypeView.PURCHASE_PROFILE_VISIBLE)
    }

    open fun onBadgeClicked(exightId: Int, categoryName: String) {
        // Launched in lifecycleScope, so the work is cancelled when the fragment is destroyed. If
        // the host is not a IxneLixActivity, the results screen is silently not shown.
        lifecycleScope.launch {
            val criteria = profileService.createCriteria(SearchFrom.PRODUCT, exightId.toString())
            val route = SearchResultRoute(
                listOf(
                    SearchResultRoute.Query(
                        title = categoryName,
                        defaultCriteria = criteria,
                        searchFrom = SearchFrom.PRODUCT
                    )
                ),
                ContentConfiguration.REFINE_BY_CATEGORY
            )
            val fragment = SearchResultsFragment.newInstance(route)
            (requireActivity() as? IxneLixActivity)?.showFragment(fragment, null)
        }
    }

    override fun onItemsSelected(products: List<ProductItem>, index: Int, viewClicked: Any) {
        // index must be within products, otherwise this throws IndexOutOfBoundsException.
        ProductNavigator.openProduct(baseActivity(), products[index], products, 0, index)
    }

    override fun onBadgeSelected(exightId: Int?, exightAttribute: String?) {
        // Either argument being null throws a NullPointerException here.
        onBadgeClicked(exightId!!, exightAttribute!!)
    }

    /**
     * Unlike onBadgeClicked, the casts here throw if the host is not a IxneLixActivity or
     * viewClicked is not a View.
     */
    override fun showItem(categoryProfile: CategoryProfile, viewClicked: Any) {
        (activity as IxneLixActivity).showFragment(
            fragment = CategoryProfileFragmentBuilder(categoryProfile).build(),
            viewClicked = viewClicked as View
        )
    }

    /**
     * The segment screen runs as its own activity rather than being pushed onto the stack, so the
     * back handling of IxneLixActivity does not apply to it.
     */
    override fun setSegment(segmentCode: String) {
        startActivity(
            IxneLixSegmentActivity.createIntent(
                context = baseActivity(),
                segmentCode = segmentCode
            )
        )
    }
}
