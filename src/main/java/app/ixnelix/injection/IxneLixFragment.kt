/*
 * Abstract fragment that builds an IxneLixViewModel for categoryProfile, binds it to a
 * ListContentBinding and feeds two of its lists into two adapters. onCreateViewSubscriptions must
 * run first: it inflates the binding, creates the view model, passes the fragment to it and
 * attaches ixneLixAdapter. onViewCreatedSubscriptions then attaches productAdapter, optionally
 * moves the root below the toolbar, and subscribes both lists on the main thread. Each non-null
 * emission goes to submitList of its adapter. The fragment also opens product detail on item
 * clicks, opens purchase history on its action, and sends a tracking event in
 * onResumeSubscriptions.
 */
package app.ixnelix.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.databinding.ViewDataBinding
import app.scope.ManagedScope
import app.scope.ParameterizedKey
import app.fragment.StateSavingFragment
import com.dralanor.coffeeshop.extensions.setGone
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.purchasehistory.PurchaseHistoryActivity
import app.recycler.ViewModelAdapter as BaseBindingAdapter
import app.task.MainThreadScheduler
import app.ui.binding2.ItemPurchaseProfileDetailedBindingImpl as ItemIxneLixDetailedBinding
import app.ui.binding2.ListContentBinding
import app.resources4.ResourceIds
import app.model4.Item
import app.badge.ActionListener
import app.badge.ItemsListener
import app.badge.PreferredProductsProperties
import app.badge.ProfileSectionPresenter as ProfileItem
import app.badge.IxneLixProperties
import app.badge.CategoryProfileViewModel as IxneLixViewModel
import app.imagemapping.ActivityIntents
import app.imagemapping.FeatureFlags
import content.ContentViewModel as ProfileCategory
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.ui.list.LayoutMappedAdapter
import app.badge.PreferencesKeys
import app.model4.ProductScreen
import app.statistics.PropertyGroup
import productdetail.ProductBase

abstract class IxneLixFragment : StateSavingFragment(), ActionListener, ItemsListener {
    /**
     * Must be set before onCreateViewSubscriptions, which passes it to the view model factory, and
     * before resume, which reads its code for tracking. As a lateinit property, reading it unset
     * throws.
     */
    lateinit var categoryProfile: PropertyGroup

    /**
     * Assigned in onCreateViewSubscriptions. bindProperty and onViewCreatedSubscriptions read it,
     * so that call must come first.
     */
    lateinit var binding: ListContentBinding

    /**
     * Attached to binding.recyclerView at creation and fed alcohol profile lists through
     * bindProperty.
     */
    private val ixneLixAdapter = DetailedProfileAdapter()

    /**
     * Attached to binding.itemBinding.recyclerView and fed the preferred products list.
     */
    private val productAdapter = LayoutMappedAdapter<ProductBase>(com.norvabex.android.R.layout.view_product_summary_bare_info)

    private fun <VM : ManagedScope> bindProperty(
        propertyField: ParameterizedKey<List<VM>>,
        subscriptionManager: CompositeCancellable,
        adapter: LayoutMappedAdapter<VM>
    ) {
        // When the binding has no view model, nothing is subscribed; otherwise the list under
        // propertyField is observed on the main thread and handed to SubmitListSubscriber.
        binding.getViewModel()?.let { viewModel ->
            viewModel.observeValue(propertyField)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(subscriptionManager, SubmitListSubscriber(adapter))
        }
    }

    class SubmitListSubscriber<VM : ManagedScope>(
        private val adapter: LayoutMappedAdapter<VM>
    ) :
        SimpleObserver<List<VM>>() {
        /**
         * A null value is ignored, so the adapter keeps showing its previous list.
         */
        override fun onNext(value: List<VM>?) {
            value?.let { list ->
                this.adapter.submitList(list)
            }
        }
    }

    override fun onCreateViewSubscriptions(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ): View {
        val binding: ListContentBinding = ListContentBinding.inflate(inflater)
        this.binding = binding

        // A new view model is made per view through the activity's factory with categoryProfile.
        // The fragment passes itself to setValue on it and on its preferred products view model
        // before binding.
        val categoriesProfiles: IxneLixViewModel = getBaseActivity().viewModelComponentFactory.create(IxneLixViewModel::class.java, categoryProfile)
        categoriesProfiles.setValue(this)
        categoriesProfiles.getPreferredProductsViewModel().setValue(this)
        binding.setViewModel(categoriesProfiles)
        binding.recyclerView.setAdapter(ixneLixAdapter)
        return binding.getRoot()
    }

    override fun onViewCreatedSubscriptions(
        view: View,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)
        if (FeatureFlags.isEnabledFlag()) {
            val clp = binding.constraintRoot?.layoutParams as MarginLayoutParams
            // Add margin to the top to offset for the Toolbar's height
            clp.topMargin = getBaseActivity().getToolbarView()?.getHeight() ?: 0
            // Reassigning the params applies the new top margin; with no toolbar view, the margin
            // is 0.
            binding.constraintRoot?.layoutParams = clp
        }

        // The nested recycler gets its adapter here, after inflation, while the outer recycler
        // received ixneLixAdapter in onCreateViewSubscriptions.
        binding.itemBinding.recyclerView.setAdapter(productAdapter)
        //Bind alcohol profile summaries
        this.bindProperty<ProfileItem>(
            PreferencesKeys.alcoholProfilesKey,
            subscriptionManager,
            ixneLixAdapter
        )
        // Same pattern as bindProperty, but for ProductBase lists from the preferred products view
        // model. It is skipped when either view model is null.
        binding.getViewModel()?.getPreferredProductsViewModel()?.let { viewModel ->
            viewModel.observeValue(PreferredProductsProperties.preferredProducts)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<List<ProductBase>>() {
                    override fun onNext(value: List<ProductBase>?) {
                        value?.let { list -> productAdapter.submitList(list) }
                    }
                })
        }
    }

    open override fun onItemsSelected(products: List<Item>, index: Int, viewClicked: Any?) {
        // index picks the clicked product out of products; the whole list is passed along, with
        // mapPosition fixed at 0.
        ActivityIntents.productDetail(getBaseActivity(), products.get(index), products, mapPosition = 0, productPosition = index)
    }

    override fun onResumeSubscriptions(subscriptionManager: CompositeCancellable) {
        // Fires the tracking event each time onResumeSubscriptions runs, not only on first
        // display.
        navigateToCategory()
    }

    open override fun onAction() {
        startActivity(PurchaseHistoryActivity.createIntent(getBaseActivity()))
    }

    open fun navigateToCategory() {
        // The label is the profile code plus a trailing slash; for example, code WINE gives WINE/.
        trackEventWithLabel(ProductScreen.PURCHASE_PROFILE, "${this.categoryProfile.getCode()}/")
    }

    open override fun setupToolbar(toolbar: ToolbarView) {
        toolbar.setShowLogo(false)
    }

    /**
     * Each detailed row hosts a nested ProfileCategoryAdapter for its categories. It is
     * created once per holder and reused on every bind.
     */
    private class DetailedProfileAdapter : LayoutMappedAdapter<ProfileItem>(com.norvabex.android.R.layout.item_purchase_profile_detailed) {
        override fun onBindViewHolder(holder: BaseBindingAdapter<ProfileItem>.ViewModelHolder<out ViewDataBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            // The cast expects every holder in this adapter to carry the detailed binding that
            // onCreateViewHolder gave a ProfileCategoryAdapter.
            val binding: ItemIxneLixDetailedBinding = holder.binding as ItemIxneLixDetailedBinding
            val profile: ProfileItem = getItem(position)
            val profileSummaries: List<ProfileCategory> = profile.getPrisaRio()
            // Both branches are needed because recycled holders keep the previous row's divider
            // state: no categories hides it, any category shows it.
            if (profileSummaries.isEmpty()) binding.divider.setGone() else binding.divider.visibility = View.VISIBLE
            binding.setViewModel(profile)
            val adapter: ProfileCategoryAdapter = binding.list.getAdapter() as ProfileCategoryAdapter
            // An empty list also clears categories left over from the row this holder showed
            // before.
            adapter.submitList(profileSummaries)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingAdapter<ProfileItem>.ViewModelHolder<ViewDataBinding> {
            val holder: BaseBindingAdapter<ProfileItem>.ViewModelHolder<ViewDataBinding> = super.onCreateViewHolder(parent, viewType)
            val binding: ViewDataBinding = holder.binding
            // Only the detailed binding gets a nested adapter; any other binding is returned
            // unchanged.
            when (binding) {
                is ItemIxneLixDetailedBinding -> {
                    binding.list?.setAdapter(ProfileCategoryAdapter())
                }
            }
            return holder
        }
    }
}
