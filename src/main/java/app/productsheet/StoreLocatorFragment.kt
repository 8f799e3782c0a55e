/*
 * A fragment lists stores and opens a detail sheet for the chosen one. The store list repository,
 * the selected store and the visibility flag (read as "detail mode") live in a ViewModel-held
 * state object, so they survive fragment recreation. On every resume, bindViewModel builds the
 * repository once, feeds it location updates, and observes its list. A selection passes through
 * onProductLoaded: it is shown at once in detail mode, or else parked as pending until the list
 * emits or the fragment is shown again. onStoreSelected opens the sheet only in detail mode and
 * with a connection, then updates the toolbar.
 */
package app.productsheet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import connectivity.ConnectionTypeProvider
import app.di4.ResourceKey
import app.model4.ConnectivityState
import app.model4.Coordinates
import app.model4.EmailCheckResponse
import app.model4.ProductScreen
import app.model4.OffersRepository
import app.model4.ProductViewData
import app.model4.StoreViewData
import app.privacy.PermissionKind
import app.privacy.PricingDataSource
import app.privacy.PrivacyPermissionStore
import app.productsheet.ProductSheetView.Listener
import reactive3.CompositeCancellable
import reactive3.OptionalValue
import reactive3.ValidatedObserver
import app.account.CurrentStoreService
import storelocator2.ProductDetailsCallback
import storelocator2.StoreListAdapter
import storelocator2.StoreLocatorFragmentState
import storelocator3.CurrentStoreData
import product.topPick.GardaNiaContext
import app.fragment.BaseFragment
import app.ui2.CartStore
import app.ui2.Navigation
import app.ui.binding2.FabScrollBinding
import app.ui.binding2.RecyclerProgressBinding
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.common.activity.TwoTextDialog
import com.norvabex.android.common.view.ToolbarView

class StoreLocatorFragment : BaseFragment(), StoreListAdapter.StoreListListener, Listener, ProductDetailsCallback {

    /**
     * When non-null, the list comes from storeController.cartFor for these options, and an empty
     * result shows an alert that closes the activity.
     */
    @JvmField
    var storeLocatorOptions: ProductViewData? = null

    /**
     * If set, this is copied into the view model's visibility flag when subscriptions are created.
     */
    @JvmField
    var tabletLayoutFlag: Boolean? = null

    lateinit var storeController: CartStore

    lateinit var locationService: PricingDataSource  // location data manager

    lateinit var permissionService: PrivacyPermissionStore   // permission manager

    lateinit var connectivityService: ConnectionTypeProvider  // connectivity manager

    lateinit var currentStoreService: CurrentStoreService  // current store manager

    lateinit var appMonitorController: Navigation  // app monitor controller

    /**
     * Kept on the fragment, not in the view model, so the location permission is requested at most
     * once per fragment instance.
     */
    private var hasRequestedLocation = false

    private lateinit var binding: RecyclerProgressBinding
    private lateinit var storeLocatorViewController: StoreLocatorViewHolder  // store locator view controller
    private lateinit var storeDetailViewController: ProductSheetView  // store detail view controller
    /**
     * Last store passed to onProductLoaded; replayed later when pendingStoreUpdate is true.
     */
    private var pendingStoreViewData: StoreViewData? = null  // pending store view data
    private var pendingStoreUpdate = false  // pending store update flag
    private var toolbarView: ToolbarView? = null  // toolbar view

    private val isTabletLazy: Lazy<Boolean> = lazy {
        resources.getBoolean(R.bool.isTablet)
    }

    /**
     * This plain instance is replaced with the ViewModelProvider one in onCreateSubscriptions;
     * state written before that call would be lost.
     */
    private var viewModel = StoreLocatorFragmentState()

    /**
     * The same flag is written by setTrackingEnabled and from tabletLayoutFlag, so "detail mode"
     * tracks whether the fragment is shown.
     */
    private fun getIsDetailMode(): Boolean = viewModel.isVisible

    private val selectedStore: StoreViewData?
        get() = viewModel.openedStoreViewData

    private val storeListStatefulViewData: OffersRepository?
        get() = viewModel.storeListStatefulViewData

    override fun onCreateSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateSubscriptions(savedInstanceState, subscriptionManager)
        // ViewModelProvider returns the existing state for this fragment if one exists, so the
        // selection and repository carry over across recreation.
        this.viewModel = ViewModelProvider(this)[StoreLocatorFragmentState::class.java]

        // With a null flag, the visibility stored in the view model is left unchanged.
        tabletLayoutFlag?.let { value ->
            this.viewModel.isVisible = value
        }
    }

    override fun handleBack(): Boolean {
        // Back is consumed according to the boolean hideIfVisible returns.
        return storeDetailViewController.hideIfVisible()
    }

    override fun onCreateViewSubscriptions(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ): View? {
        // The layout is inflated without a parent and not attached, because the fragment returns
        // the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_simple_store_locator, null, false)
        return binding.root
    }

    override fun onResumeSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeSubscriptions(subscriptionManager)

        // Runs on every resume; bindViewModel creates the repository only when none is stored yet.
        bindViewModel(subscriptionManager)

        bindSubscription(
            subscriptionManager,
            appMonitorController.screenEvents()
        ) { _, connectivityEvent: ConnectivityState ->
            if (connectivityEvent != ConnectivityState.INTERNET) {
                storeDetailViewController.hideIfVisible()
            }
        }
    }

    override fun onViewCreatedSubscriptions(view: View, savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)
        // Current-store changes are observed before the view controllers exist; the handler only
        // touches the repository.
        observeMasterEvents(subscriptionManager)

        // Both controllers are created here; onResumeSubscriptions and handleBack depend on them,
        // so they must follow view creation.
        storeLocatorViewController = StoreLocatorViewHolder(binding, this)
        storeDetailViewController = ProductSheetView(
            getIncludedStoreDetail(),
            this,
            tracker
        )
    }

    private fun observeMasterEvents(subscriptionManager: CompositeCancellable) {
        // Each current-store event triggers a repository refresh through
        // StoreLocatorEventSubscriber.
        currentStoreService.changes().subscribeOn(
            StoreLocatorEventSubscriber(subscriptionManager, this)
        )
    }

    private fun observeStoreList(subscriptionManager: CompositeCancellable, storeListStatefulViewData: OffersRepository) {
        bindSubscription(
            subscriptionManager,
            storeListStatefulViewData.observeOffers()
        ) { _, storeList: List<StoreViewData> ->
            // A product was requested but no store carries it.
            if (storeLocatorOptions != null && storeList.isEmpty()) {
                // Shows the alert and stops the loading state without listing anything, so the
                // list stays as it was.
                showStoreNotAvailableAlert()
                storeLocatorViewController.setLoading(false)
                return@bindSubscription
            }

            storeLocatorViewController.showStores(storeList)

            // A store that arrived outside detail mode is replayed once the list is available, and
            // the flag is then cleared.
            if (pendingStoreUpdate) {
                pendingStoreViewData?.also { pendingStoreViewData ->
                    onProductLoaded(pendingStoreViewData)
                    pendingStoreUpdate = false
                }
            } else if (selectedStore != null && !pendingStoreUpdate) {
                // Swaps the selection for the fresh list entry with the same storeId. If no entry
                // matches, the old selection is kept and rebound as is.
                storeList.firstOrNull { it.storeId == selectedStore?.storeId }?.also {
                    setSelectedStore(it)
                }
                selectedStore?.also { selectedStore ->
                    storeDetailViewController.bind(selectedStore)
                }
            }
        }
    }

    private fun bindViewModel(subscriptionManager: CompositeCancellable) {
        // The repository is built once and kept in the view model; later resumes reuse it.
        if (storeListStatefulViewData == null) {
            val options = storeLocatorOptions
            setStoreListData(
                if (options != null) {
                    storeController.cartFor(options)
                } else {
                    storeController.getCart()
                }
            )
        }

        // Each new location updates the offers before refreshing, so the refresh uses the new
        // coordinates.
        bindSubscription(subscriptionManager, locationService.observeProducts()) { _, location: Coordinates ->
            storeListStatefulViewData?.updateOffers(location)
            storeListStatefulViewData?.refresh()
        }

        storeListStatefulViewData?.also {
            // A failed result shows its error in a dialog; successful results are ignored.
            bindSubscriptionDefault(subscriptionManager, it.observeHasNew()) { _, permissionEvent: EmailCheckResponse<Boolean> ->
                if (!permissionEvent.isSuccessful) {
                    showDialog(permissionEvent.error)
                }
            }

            observeStoreList(subscriptionManager, it)
        }

        // Reopens a stored selection after a resume, for example after recreation. onStoreSelected
        // ignores it outside detail mode or offline.
        selectedStore?.also {
            onStoreSelected(it)
        }
    }

    private fun getIncludedStoreDetail(): FabScrollBinding = binding.adapterHolder

    /**
     * Always remembered as pending. In detail mode it is selected at once; otherwise the flag
     * defers it to observeStoreList or onHiddenChanged.
     */
    override fun onProductLoaded(storeViewData: StoreViewData) {
        pendingStoreViewData = storeViewData

        if (getIsDetailMode()) {
            onStoreSelected(storeViewData)
        } else {
            pendingStoreUpdate = true
        }
    }

    /**
     * Starts a gardaNia screen built with a GardaNiaContext that carries only the selected
     * storeId.
     */
    override fun onDirections() {
        selectedStore?.also { store ->
            val topPicksContext = GardaNiaContext(store.storeId, null, null)

            val intent = Henson.with(activity).gardaNia()
                .gardaNiaContext(topPicksContext)
                .build()

            baseActivity.startActivity(intent)
        }
    }

    override fun onClose() {
        // Passes the selected store's coordinates, address and name to openMapsNavigation.
        selectedStore?.also { store ->
            openMapsNavigation(store, store.latitude, store.longitude, store.addressText, store.name())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The arguments bundle is emptied each time the view is destroyed.
        arguments?.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing the fragment turns detail mode on and hiding it turns it off, so both branches
        // below run only when it becomes visible.
        setTrackingEnabled(!hidden)

        // Only the first matching branch runs. On the first show with a pending store, only the
        // permission is requested; the pending store waits for a later show or a list emission.
        when {
            getIsDetailMode() && !hasRequestedLocation -> {
                permissionService.requestPermission(PermissionKind.LOCATION)
                hasRequestedLocation = true
            }

            getIsDetailMode() && pendingStoreUpdate -> {
                pendingStoreViewData?.also {
                    onProductLoaded(it)
                    pendingStoreUpdate = false
                }
            }
        }
    }

    override fun onDismissed() {
        // Clearing the selection makes setupToolbar restore the logo and the translated title.
        setSelectedStore(null)
        toolbarView?.also { setupToolbar(it) }
    }

    override fun onFavorite() {
        // Does nothing when no store is selected; otherwise tracks the store and adds it, like
        // onStoreActionClicked.
        selectedStore?.also {
            eventLogger.trackStore(it)
            storeController.addItem(it)
        }
    }

    override fun onStoreActionClicked(store: StoreViewData) {
        eventLogger.trackStore(store)
        storeController.addItem(store)
    }

    override
    fun onDetails() {
        selectedStore?.also {
            // On tablets this does nothing. Elsewhere any exception from the phone intent is
            // swallowed, and a translated message is shown through setCurrentScreen.
            if (!isTablet) {
                eventLogger.trackCouponApplied(it.phoneNumber)
                try {
                    IntentUtil.sendPhoneIntent(baseActivity, it.phoneNumber)
                } catch (ignored: Exception) {
                    baseActivity.setCurrentScreen(tracker.translate(ResourceKey.HOME_STORE_LOCATOR_CALL_NOT_SUPPORTED))
                }
            }
        }
    }

    override fun onTitleChanged(storeId: String) {
        // Each present value goes through onProductLoaded, so it is deferred outside detail mode;
        // empty values are ignored.
        bindSubscriptionDefault(
            subscriptionManager,
            storeController.observeItem(storeId)
        ) { _, storeOptional: OptionalValue<out StoreViewData> ->
            if (storeOptional.isPresent()) {
                val store = storeOptional.getOrThrow()
                onProductLoaded(store)
            }
        }
    }

    override fun setupToolbar(toolbar: ToolbarView) {
        // The toolbar is kept so selection changes can refresh it later.
        toolbarView = toolbar
        toolbar.setShowLogo(selectedStore == null)
        if (selectedStore == null) {
            toolbar.setTitle(tracker.translate(ResourceKey.STORE_LOCATOR_TITLE))
        } else {
            // The empty fallback covers a selection cleared between the null check and this read.
            val title: String = selectedStore?.name() ?: ""
            toolbar.setTitle(title)
        }
    }

    override fun onStoreSelected(storeViewData: StoreViewData) {
        // Both conditions must hold, or the call is ignored entirely.
        if (getIsDetailMode() && connectivityService.connectionType != ConnectionTypeProvider.ConnectionType.NO_INTERNET) {
            showStore(storeViewData)
            setSelectedStore(storeViewData)

            // Binding the sheet and a second toolbar update run later on the UI thread, with 300L
            // as the delay argument.
            ThreadUtil.runOnUiThread(
                {
                    storeDetailViewController.bind(storeViewData)
                    toolbarView?.also { setupToolbar(it) }
                },
                300L
            )

            toolbarView?.also { setupToolbar(it) }
        }
    }

    private fun showStore(storeViewData: StoreViewData) {
        // An already visible sheet is updated at once. Otherwise the overlay is made visible, and
        // show waits for its global layout pass.
        if (storeDetailViewController.isVisible) {
            storeDetailViewController.show(storeViewData)
        } else {
            getIncludedStoreDetail().overlayContainer.visibility = View.VISIBLE
            ViewHelper.onGlobalLayout(getIncludedStoreDetail().overlayContainer) {
                updateStoreDetail(storeViewData)
            }
        }

        eventLogger.trackStoreSelected(ProductScreen.STORE_DETAIL, activity?.javaClass?.simpleName, storeViewData.storeId)
        eventLogger.trackFavoriteAdded(storeViewData)
    }

    private fun updateStoreDetail(storeViewData: StoreViewData) {
        storeDetailViewController.show(storeViewData)
    }

    private fun openMapsNavigation(
        store: StoreViewData,
        latitude: Double,
        longitude: Double,
        address: String,
        name: String
    ) {
        // This web URL is used both for tracking and for the browser fallback.
        val uri = "http://maps.google.com/maps?q=loc:$latitude,$longitude"

        eventLogger.trackItemAdded(store, uri)

        // The geo URI carries the coordinates plus the URL-encoded address as its query.
        val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=${Uri.encode(address)}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // Restricting the intent to the Google Maps package makes startActivity throw
            // ActivityNotFoundException when that app is missing.
            setPackage("com.google.android.apps.maps")
        }

        try {
            baseActivity.startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            // Google Maps is not installed: open the location in a browser instead.
            IntentUtil.sendBrowserIntent(baseActivity, "$uri ($name)")
        }
    }

    /**
     * Receives the fragment as strongParent in onValidated. Each current-store event refreshes the
     * repository if one exists and does nothing otherwise.
     */
    private class StoreLocatorEventSubscriber(
        masterSubscriptionManager: CompositeCancellable,
        weakParent: StoreLocatorFragment
    ) :
        ValidatedObserver<CurrentStoreData, StoreLocatorFragment>(
            masterSubscriptionManager,
            weakParent
        ) {
        override fun onValidated(
            eventData: CurrentStoreData,
            strongParent: StoreLocatorFragment
        ) {
            strongParent.storeListStatefulViewData?.refresh()
        }
    }

    /**
     * Selection and repository are written to the view model so they outlive the fragment's view.
     */
    private fun setSelectedStore(value: StoreViewData?) {
        viewModel.openedStoreViewData = value
    }

    private fun setStoreListData(value: OffersRepository?) {
        viewModel.storeListStatefulViewData = value
    }

    private val isTablet: Boolean
        get() = isTabletLazy.value

    /**
     * Writes the same flag getIsDetailMode reads, not a separate tracking setting.
     */
    private fun setTrackingEnabled(value: Boolean) {
        viewModel.isVisible = value
    }

    private fun showStoreNotAvailableAlert() {
        TwoTextDialog(
            baseActivity,
            ResourceKey.ERROR_ALERT_TITLE,
            ResourceKey.STORE_LOCATOR_PRODUCT_NOT_AVAILABLE
        ).apply {
            // Dismissing the alert in any way finishes the host activity.
            setOnDismissListener { baseActivity.finish() }
            show()
        }
    }

}
