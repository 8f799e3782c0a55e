/*
 * Hosts one store locator child fragment, chosen by the Google Maps feature flag, and forwards
 * callbacks, back presses, resume, visibility and toolbar setup to it. The child is added through
 * parentFragmentManager under the tag StoreLocatorFragment, and each forward looks it up again by
 * that tag, so with no child each forward does nothing. visible2 is saved across recreation and
 * passed to each new child as its initial visibility; the toolbar is kept so a child created later
 * still receives it.
 */
package storelocator2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.fragment.BaseFragment
import com.norvabex.android.common.view.ToolbarView
import app.ui.binding2.ViewFragmentContainerBinding
import reactive3.CompositeCancellable
import app.features.Feature
import app.features.FeatureToggle
import app.model4.StoreViewData
import app.productsheet.ProductSheetBuilder
import app.resources4.ResourceIds

/**
 * A fragment that hosts the store locator fragment and forwards calls to it
 */
class StoreLocatorContainerFragment : BaseFragment(), ProductDetailsCallback {
    /**
     * Must be set before onCreateViewSubscriptions, which reads it.
     */
    internal lateinit var dataCollectionController: FeatureToggle
    private lateinit var binding: ViewFragmentContainerBinding
    private var visible2 = false
    /**
     * Cleared by the first addMapFragment call, so only that call can skip adding the child after
     * a restore.
     */
    private var firstLoad: Boolean = true
    private var toolbar: ToolbarView? = null

    companion object {
        fun newInstance(): StoreLocatorContainerFragment {
            return StoreLocatorContainerFragment()
        }
    }

    /**
     * Runs for each flag value delivered to the subscription. On restore the first value is
     * skipped, since the fragment manager restores the tagged child itself; later values replace
     * it. E.g. restored, then true and false arrive: the first call returns early, the second
     * installs the ProductSheetBuilder fragment.
     */
    private fun addMapFragment(savedInstanceState: Bundle?, useProductViewBuilder: Boolean) {
        // the fragment is not added again on the first load when it is being restored
        if (savedInstanceState != null && firstLoad) {
            firstLoad = false
            return
        }

        firstLoad = false

        val fragment: BaseFragment = if (useProductViewBuilder) {
            ProductViewFragmentBuilder()
                .setInitiallyVisible(visible2)
                .build()
        } else {
            ProductSheetBuilder()
                .setInitiallyVisible(visible2)
                .build()
        }

        parentFragmentManager.beginTransaction().apply {
            replace(binding.container.id, fragment, "StoreLocatorFragment")
            commit()
        }

        // A child created after setupToolbar already ran receives the stored toolbar here.
        this.toolbar?.let {
            fragment.setupToolbar(it)
        }
    }

    private fun findStoreLocatorFragment(): BaseFragment? = parentFragmentManager
        .findFragmentByTag("StoreLocatorFragment")?.takeIf {
            // Dropping a match that is this container keeps forwards from calling back into this
            // fragment.
            @Suppress("KotlinConstantConditions")
            it != this@StoreLocatorContainerFragment
        } as? BaseFragment

    override fun onProductLoaded(storeViewData: StoreViewData) {
        findStoreLocatorFragment()?.takeIf { it is ProductDetailsCallback }?.let { fragment ->
            (fragment as ProductDetailsCallback).onProductLoaded(storeViewData)
        }
    }

    override fun onCreateSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateSubscriptions(savedInstanceState, subscriptionManager)
        // False when there is no saved state.
        visible2 = savedInstanceState?.getBoolean("IS_VISIBLE_STATE", false) ?: false
    }

    /**
     * False when no child exists or the child does not consume the back press.
     */
    override fun handleBack(): Boolean = findStoreLocatorFragment()?.handleBack() == true

    override fun onCreateViewSubscriptions(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ): View {
        super.onCreateViewSubscriptions(inflater, container, savedInstanceState, subscriptionManager)

        binding = DataBindingUtil.inflate(
            inflater,
            ResourceIds.storeLocatorContainerLayout,
            null,
            false
        )

        // True selects the ProductViewFragmentBuilder child, false the ProductSheetBuilder one.
        val shouldRefreshGoogleMaps = dataCollectionController.isFeatureEnabled(Feature.GOOGLE_MAPS)

        shouldRefreshGoogleMaps.subscribeNext(
            subscriptionManager
        ) { shouldRefresh ->
            addMapFragment(savedInstanceState, shouldRefresh)
        }

        return binding.root
    }

    override fun onResumeSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeSubscriptions(subscriptionManager)
        findStoreLocatorFragment()?.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored before forwarding so a later child starts with matching visibility and
        // onSaveInstanceState saves it.
        visible2 = !hidden
        findStoreLocatorFragment()?.onHiddenChanged(hidden)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back under the same key in onCreateSubscriptions.
        outState.putBoolean("IS_VISIBLE_STATE", visible2)
        super.onSaveInstanceState(outState)
    }

    override fun onTitleChanged(storeId: String) {
        val storeLocatorFragment = findStoreLocatorFragment()
        if (storeLocatorFragment is ProductDetailsCallback) {
            storeLocatorFragment.onTitleChanged(storeId)
        }
    }

    override fun setupToolbar(toolbar: ToolbarView) {
        super.setupToolbar(toolbar)
        this.toolbar = toolbar
        findStoreLocatorFragment()?.setupToolbar(toolbar)
    }

}
