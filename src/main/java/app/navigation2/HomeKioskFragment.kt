/*
 * Drives a home screen through a legacy HomeKioskController. The fragment subscribes to several
 * observables on homeController (profile, purchase history, loyalty info, settings) and to a color
 * stream, stores each result in a ViewModel-backed HomeFragmentState, and forwards it to the view
 * controller before recomputing the progress indicator. The lifecycle hooks must run in order:
 * onCreateSubscriptions swaps in the retained state, onCreateViewSubscriptions builds
 * loginFlowController and then the view controller, onViewCreatedSubscriptions builds the helpers
 * that depend on both, and onResumeSubscriptions starts the data bindings. Click callbacks from
 * the view controller either read the access level before acting or switch the main section
 * through component.
 */
package app.navigation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.account.ColorSelector
import app.deeplink.DeeplinkResolver
import favorite.AddToFavoriteNavigationData
import app.fragment.BaseFragment
import app.inspire2.InspireBannerController
import app.injection7.FavoritesHelper
import app.member.InspireSignupFlow
import app.member.NavigationSource
import app.member.signupFlowTag
import app.member.sourceTag
import app.model4.Banner
import app.model4.FetchState
import app.model4.Item
import app.model4.OfferCatalog
import app.model4.OfferEntry
import app.model4.OfferType
import app.model4.ProductInfo
import app.model4.ProductScreen
import app.model4.ProductViewData
import app.model4.PromotionViewData
import app.navigation.Screen
import app.navigation3.ItemDetailNavigationData
import app.resources4.BoolIds
import app.resources4.ResourceIdBlockA
import app.ui.binding2.LoadingIndicatorBinding
import app.ui2.AccessControl
import app.ui2.Account
import app.ui3.LoginInvitation
import app.session2.ScreenCallbacks
import com.norvabex.android.ComponentFactory
import com.norvabex.android.Henson
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.home.legacy.HomeKioskController
import com.norvabex.android.home.legacy.ProductPromotionCategory
import com.norvabex.android.inspire.registration.RegistrationInspireActivity
import com.norvabex.android.purchasehistory.PurchaseHistoryActivity
import com.norvabex.android.search.searchresults.SearchResultsFragment
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireNavigationData
import deeplink.DeepLinkHelper
import home.HomeNavigator
import home.StoreViewModelBase
import i18n.Translator
import fraud.RiskifiedService
import itemlist.BannerData
import itemlist.SearchResultsNavigationData
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import product.topPick.GardaNiaContext
import reactive3.CompositeCancellable
import reactive3.Observable
import search.navigation.SearchSubCategoriesNavigationData
import user.profile.LoginState
import user.profile.MembershipStatus

/**
 * Receives the view controller's callbacks, the banner callbacks and the navigator calls, so every
 * user action on this screen ends up in one of the overrides below. Many overrides are empty and
 * ignore their call.
 */
class HomeKioskFragment :
    BaseFragment(),
    HomeKioskController.HomeKioskListener,
    InspireBannerController.BannerListener,
    HomeNavigator {
    @Inject
    lateinit var productService: Translator

    @Inject
    lateinit var homeController: AccessControl

    @Inject
    lateinit var legacyAnalyticsService: ScreenCallbacks

    @Inject
    lateinit var homeDataSource: Account

    @Inject
    lateinit var lifecycleService: ColorSelector

    @Inject
    lateinit var riskifiedService: RiskifiedService

    /**
     * Used only as the prefix of the URL passed to riskifiedService.load in onFragmentShown.
     */
    @Inject
    lateinit var promoBaseURL: String

    /**
     * Assigned in onViewCreatedSubscriptions, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deepLinkHelper: DeepLinkHelper

    /**
     * Created in onCreateViewSubscriptions and needed by createHomeViewController and
     * FavoritesHelper, so it must be assigned before either runs.
     */
    protected lateinit var loginFlowController: LoginInvitation
    /**
     * Set in onCreateViewSubscriptions; nearly every callback and lifecycle hook calls it, so none
     * of them may run before the view is created.
     */
    private lateinit var homeViewController: HomeKioskController
    private lateinit var favoritesHelper: FavoritesHelper
    private var toolbar: ToolbarView? = null
    private lateinit var homePromotionHandler: PromotionBannerHandler

    /**
     * Each of these four properties reads and writes homeViewModel, so the data outlives view
     * recreation. A null value means that section has not loaded yet, which is what
     * updateHomeViewState checks.
     */
    private var exclusiveOffersData: OfferCatalog?
        get() = homeViewModel.homeOffersViewData
        set(value) {
            homeViewModel.homeOffersViewData = value
        }
    private var productData: Banner?
        get() = homeViewModel.homeStoreSectionViewData
        set(value) {
            homeViewModel.homeStoreSectionViewData = value
        }
    private var storeData: ProductInfo?
        get() = homeViewModel.inspireBannerViewData
        set(value) {
            homeViewModel.inspireBannerViewData = value
        }
    private var myOffersList: ArrayList<PromotionViewData>?
        get() = homeViewModel.promotionViewDatas
        set(value) {
            homeViewModel.promotionViewDatas = value
        }
    /**
     * Handles are kept so that onHiddenChanged and observeExclusiveOffers can cancel a binding
     * before they rebind it.
     */
    private var productSubscription: Observable.Subscription? = null
    private var productListSubscription: Observable.Subscription? = null
    private var exclusiveOffersSubscription: Observable.Subscription? = null
    /**
     * This default instance is replaced in onCreateSubscriptions, and any writes made before that
     * are lost.
     */
    private var homeViewModel: HomeFragmentState = HomeFragmentState()

    /**
     * Registered while the fragment is constructed, because the Activity Result API rejects
     * registration after the fragment has started. Results arrive in handleActivityResult.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        handleActivityResult(result)
    }
    // ==============================================================
    // Dependencies
    // ==============================================================

    private val deeplinkResolver: DeeplinkResolver by inject()
    /**
     * onCreateSubscriptions sets its navigationDelegate to this fragment, so HomeNavigator calls
     * made by the controller land here.
     */
    private val offersControllerInstance: StoreViewModelBase by inject()

    // ==============================================================
    // Constants
    // ==============================================================

    val isTablet by lazy { resources.getBoolean(BoolIds.isTablet) }
    /**
     * Lazy because resources are only available once the fragment is attached; the value is read
     * once and then cached.
     */
    val isLargeScreen by lazy { resources.getBoolean(BoolIds.isLargeScreen) }

    private fun navigateToCategoriesSearchResult(view: View) {
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // while refreshTopPicks is suspended. A null result opens no screen and sends no analytics
        // call.
        lifecycleScope.launch {
            val navigationData = offersControllerInstance.refreshTopPicks()
            if (navigationData == null) return@launch
            val screen = SearchResultsFragment.createInstance(navigationData)
            component.onFragmentCreated(screen)
            legacyAnalyticsService.hideLoading()
        }
    }

    /**
     * The runnable opens PurchaseHistoryActivity through loginResultLauncher. ALLOW runs it at
     * once. INVITE_TO_LOGIN hands it to baseActivity.runOnReady and calls
     * homeViewController.onStart. NAVIGATE_TO_MY_OFFERS switches section instead. A null or any
     * other level does nothing.
     */
    private fun handleMyOffersAction(accessLevel: AccessControl.AccessLevel?) {
        val runnable =
            Runnable {
                val launcher = loginResultLauncher
                val context = requireContext()
                val intent = PurchaseHistoryActivity.createIntent(context)
                launcher.launch(intent)
            }
        when (accessLevel) {
            AccessControl.AccessLevel.ALLOW -> {
                runnable.run()
            }

            AccessControl.AccessLevel.INVITE_TO_LOGIN -> {
                baseActivity.runOnReady(runnable)
                homeViewController.onStart()
            }

            AccessControl.AccessLevel.NAVIGATE_TO_MY_OFFERS -> {
                navigateBack()
            }

            else -> {}
        }
    }

    /**
     * Same branching as handleMyOffersAction, but the deferred work switches to the my-offers
     * section, and INVITE_TO_LOGIN calls onStop on the view controller instead of onStart.
     */
    private fun handleOffersAction(accessLevel: AccessControl.AccessLevel?) {
        val runnable =
            Runnable {
                // My offers is a section of the main screen, not an activity of its own.
                navigateBack()
            }
        when (accessLevel) {
            AccessControl.AccessLevel.ALLOW -> {
                runnable.run()
            }

            AccessControl.AccessLevel.INVITE_TO_LOGIN -> {
                baseActivity.runOnReady(runnable)
                homeViewController.onStop()
            }

            AccessControl.AccessLevel.NAVIGATE_TO_MY_OFFERS -> {
                navigateBack()
            }

            else -> {}
        }
    }

    /**
     * Reads loginFlowController, so the caller must assign it first, as onCreateViewSubscriptions
     * does.
     */
    private fun createHomeViewController(binding: LoadingIndicatorBinding): HomeKioskController {
        val controller = loginFlowController
        val analytics = eventLogger
        return ComponentFactory.createLegacyHome(binding, this, controller, analytics)
    }

    private val isNotTablet: Boolean get() {
        return !isTablet
    }

    /**
     * Evaluated on every read, so entering or leaving multi-window mode changes the result the
     * next time the progress or binding logic asks. For example, a phone in multi-window gives
     * false.
     */
    private val isSinglePaneLayout: Boolean get() {
        return !isTablet && !isLargeScreen && !baseActivity.isInMultiWindowMode
    }

    /**
     * Each profile emission stores the store, updates the banner and progress, then rebinds
     * loyalty info. Exclusive offers therefore start loading only after the profile has emitted
     * once.
     */
    private fun handleStoreUpdate(subscriptionManager: CompositeCancellable, store: ProductInfo?) {
        storeData = store
        homeViewController.onInspireBannerChanged(storeData)
        updateHomeViewState()
        observeExclusiveOffers(subscriptionManager)
    }

    private fun handleLifecycleUpdate(colorRole: ColorSelector.ColorRole?) {
        homeViewController.onLifecycleStateChanged(colorRole)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only result code 1001 switches to the my-offers section; any other code, including a
        // cancelled result, is ignored.
        if (result.resultCode == 1001) {
            component.onTransactionCommitted(MainSection.SECTION_MY_OFFERS)
        }
    }

    /**
     * The negation of the condition in updateHomeViewState, called once at resume before the
     * bindings deliver data. On a tablet, productData may stay null without keeping the spinner
     * on, because isSinglePaneLayout is false there.
     */
    private fun updateHomeViewStateOff() {
        val loading =
            storeData == null ||
                myOffersList == null ||
                exclusiveOffersData == null ||
                (productData == null && isSinglePaneLayout)
        homeViewController.setProgressVisible(loading)
    }

    /**
     * Example: on a single-pane phone with store, offers list and exclusive offers loaded but
     * productData still null, loaded is false and the progress stays visible. On a tablet the same
     * state hides it.
     */
    private fun updateHomeViewState() {
        val loaded =
            storeData != null &&
                myOffersList != null &&
                exclusiveOffersData != null &&
                (productData != null || !isSinglePaneLayout)
        homeViewController.setProgressVisible(!loaded)
    }

    private fun observeExclusiveOffers(subscriptionManager: CompositeCancellable) {
        // Cancelled first so that repeated profile emissions do not stack several loyalty-info
        // subscriptions that all deliver into onExclusiveOffersChanged.
        exclusiveOffersSubscription?.cancel()
        exclusiveOffersSubscription =
            bindSubscription(subscriptionManager, homeController.loyaltyInfo()) { _, offers -> onExclusiveOffersChanged(offers) }
    }

    private fun onExclusiveOffersChanged(offers: OfferCatalog?) {
        exclusiveOffersData = offers
        // storeData is already set here, because this subscription is only created from
        // handleStoreUpdate.
        val status = storeData?.priceInfo?.status
        homeViewController.onOffersChanged(exclusiveOffersData, status)
        updateHomeViewState()
    }

    private fun observeMyOffers(subscriptionManager: CompositeCancellable) {
        // filterIsInstance drops every emitted element that is not a PromotionViewData before the
        // list is stored.
        productListSubscription =
            bindSubscription(subscriptionManager, homeController.purchaseHistory()) { _, list ->
                onMyOffersChanged(
                    list.filterIsInstance<PromotionViewData>(),
                )
            }
    }

    private fun onMyOffersChanged(list: List<PromotionViewData>) {
        // Copied into a new ArrayList, so later changes to the emitted list do not reach the
        // stored state. The second argument tells the view controller whether the fragment is
        // currently not visible.
        myOffersList = ArrayList(list)
        homeViewController.onPromotionsChanged(myOffersList, !isVisible)
        updateHomeViewState()
    }

    private fun observeProducts(subscriptionManager: CompositeCancellable) {
        // isSinglePaneLayout is captured at bind time; onHiddenChanged rebinds to pick up a
        // changed layout.
        productSubscription =
            bindSubscriptionIfVisible(subscriptionManager, homeController.settings(), isSinglePaneLayout) { _, banner ->
                onProductsChanged(
                    banner,
                )
            }
    }

    private fun onProductsChanged(banner: Banner?) {
        productData = banner
        homeViewController.onStoreSectionChanged(productData)
        updateHomeViewState()
    }

    // ==============================================================
    // HomeKioskListener
    // ==============================================================

    override fun onSecondaryActionClicked() {
        // Each click binds a fresh access-level subscription, and every emission it delivers runs
        // handleMyOffersAction.
        bindSubscriptionDefault(subscriptionManager, homeController.accessLevel()) { _, accessLevel -> handleMyOffersAction(accessLevel) }
    }

    override fun onPrimaryActionClicked() {
        bindSubscriptionDefault(subscriptionManager, homeController.accessLevel()) { _, accessLevel -> handleOffersAction(accessLevel) }
    }

    /**
     * When the product banner carries an action, it goes to component.onKeyPressed; otherwise,
     * including before the banner has loaded, the store-locator section opens.
     */
    override fun onRetry() {
        if (productData != null) {
            if (productData?.action != null) {
                component.onKeyPressed(productData?.action)
                return
            }
        }
        component.onTransactionCommitted(MainSection.SECTION_STORE_LOCATOR)
    }

    /**
     * Exclusive offers switch to the my-offers section and refresh analytics, and products in
     * promotion open search results. A null entry or any other type is ignored.
     */
    override fun onOfferViewBound(view: View, homeOfferViewData: OfferEntry?) {
        if (homeOfferViewData != null) {
            when (homeOfferViewData.type()) {
                OfferType.EXCLUSIVE_OFFER -> {
                    navigateBack()
                    legacyAnalyticsService.refresh()
                }

                OfferType.PRODUCT_IN_PROMOTION -> {
                    navigateToCategoriesSearchResult(view)
                    legacyAnalyticsService.hideLoading()
                }

                else -> {}
            }
        }
    }

    override fun openUrl(url: String) {
    }

    override fun onDismissClicked() {
        val fetchState = storeData?.priceInfo?.store
        // Nothing happens while the store info is still fetching.
        if (fetchState != FetchState.FETCHING) {
            when (storeData?.priceInfo?.mode) {
                LoginState.NOT_LOGGED_IN -> {
                    // Started through the activity with request code 456, so the result goes to
                    // the activity, not to loginResultLauncher.
                    val intent = Henson.with(baseActivity).login().build()
                    baseActivity.startActivityForResult(intent, 456)
                }
                LoginState.LOGGED_IN -> {
                    val status = storeData?.priceInfo?.status
                    // Logged-in members with status INITIE get the signup prompt; every other
                    // status switches to the my-offers section.
                    if (status == MembershipStatus.INITIE) {
                        dismissSignupPrompt()
                        return
                    }
                    navigateBack()
                }
                null -> {}
            }
        }
    }

    override fun showErrorState() {}

    override fun openCatalog() {}

    override fun openSettings() {}

    /**
     * The top-picks screen opens only when the banner, its action and the action's storeId are all
     * non-null. The context carries only that storeId.
     */
    override fun onBannerClosed() {
        val banner = productData
        if (banner != null) {
            val action = banner.action
            if (action != null) {
                val storeId = action.storeId
                if (storeId != null) {
                    val topPicksContext =
                        GardaNiaContext(
                            storeId,
                            null,
                            null,
                        )
                    val intent =
                        Henson
                            .with(baseActivity)
                            .gardaNia()
                            .gardaNiaContext(topPicksContext)
                            .build()
                    baseActivity.startActivity(intent)
                }
            }
        }
    }

    override fun onRefreshRequested() {
        homeController.refresh()
    }

    // ==============================================================
    // BaseFragment
    // ==============================================================

    override fun setupToolbar(toolbar: ToolbarView) {
        // Kept on the fragment, and shown with the logo and an empty title instead of text.
        this.toolbar = toolbar
        with(toolbar) {
            setShowLogo(true)
            title = ""
        }
    }

    override fun onCreateSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable,
    ) {
        super.onCreateSubscriptions(savedInstanceState, subscriptionManager)
        // A provider scoped to this fragment returns the same HomeFragmentState after recreation,
        // so loaded data is reused and the null checks in onResumeSubscriptions skip the loading
        // states.
        homeViewModel =
            ViewModelProvider(
                this,
            )[HomeFragmentState::class.java]
        offersControllerInstance.navigationDelegate = this
    }

    override fun onCreateViewSubscriptions(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable,
    ): View? {
        // Inflated with no parent and without attaching, because the fragment manager attaches the
        // returned root.
        val binding = LoadingIndicatorBinding.inflate(inflater, null, false)
        loginFlowController = LoginInvitation(baseActivity)
        homeViewController = createHomeViewController(binding)
        return binding.root
    }

    /**
     * Order: show loading states for sections still missing, set the progress once, then bind
     * profile (which in turn binds exclusive offers), purchase history, settings and color, and
     * finally reset the view controller.
     */
    override fun onResumeSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeSubscriptions(subscriptionManager)

        // On tablets the store section never shows its loading state here.
        if (isNotTablet && storeData == null) {
            homeViewController.onLoadingChanged(true)
        }

        if (myOffersList == null) {
            homeViewController.setSectionVisible(true)
        }

        if (exclusiveOffersData == null) {
            homeViewController.onOffersVisibilityChanged(true)
        }
        updateHomeViewStateOff()
        bindSubscription(subscriptionManager, homeController.profile()) { _, store ->
            handleStoreUpdate(
                subscriptionManager,
                store,
            )
        }

        observeMyOffers(subscriptionManager)

        observeProducts(subscriptionManager)

        bindSubscription(subscriptionManager, lifecycleService.color) { _, colorRole -> handleLifecycleUpdate(colorRole) }

        homeViewController.onReset()
    }

    override fun onBecameVisible() {
        super.onBecameVisible()
        // Runs every time the fragment becomes visible, not only on first display.
        homeController.clearSession()
    }

    override fun onViewCreatedSubscriptions(
        view: View,
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable,
    ) {
        super.onViewCreatedSubscriptions(view, savedInstanceState, subscriptionManager)

        // Depends on loginFlowController, which onCreateViewSubscriptions sets before this hook
        // runs.
        favoritesHelper =
            FavoritesHelper(
                baseActivity,
                loginFlowController,
            )
        // Registers the helper with the activity's auth manager as its product-add listener.
        baseActivity.authManager.setProductAddListener(favoritesHelper)
        deepLinkHelper =
            DeepLinkHelper(
                baseActivity,
                component,
                deeplinkResolver,
            )
        homePromotionHandler =
            PromotionBannerHandler(
                baseActivity,
                deepLinkHelper,
                component,
            )
        // Store-section visibility follows the layout at view creation; a later multi-window
        // change does not update it here.
        homeViewController.onStoreSectionVisibilityChanged(isSinglePaneLayout)
    }

    override fun onFragmentShown() {
        // Each showing of the fragment sends the screen event and loads the JSON from the injected
        // base URL.
        trackEvent(ProductScreen.HOME)
        riskifiedService.load("$promoBaseURL/promosAppMobile.json")
    }

    override fun onProductClick(product: ProductViewData) {
        favoritesHelper.onFavoriteClicked(product)
    }

    override fun navigate(navigationData: ItemDetailNavigationData) {
    }

    override fun openLink(url: String) {
    }

    override fun openBanner(
        url: String,
        bannerData: BannerData?,
    ) {
        // nothing
    }

    override fun onProductSelected(
        product: Item,
        productList: List<ProductViewData>,
    ) {
    }

    override fun onPromotionSelected(
        promotionViewData: PromotionViewData,
        view: View,
    ) {
        lifecycleScope.launch {
            homePromotionHandler.handlePromotionClick(promotionViewData, view)
        }
    }

    override fun showProgress() {
    }

    override fun refreshHome() {
    }

    override fun onLoginRequested() {
    }

    override fun openStore(storeId: String) {
    }

    override fun navigateTo(navigationData: SearchSubCategoriesNavigationData) {
    }

    override fun openHelp() {
        component.openScreen(Screen.FAVORITES)
    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
    }

    override fun close() {
    }

    override fun dismissSignupPrompt() {
        // The event is tracked even when no store data exists, in which case an empty brand is
        // sent.
        eventLogger.trackSearchSubmitted(InspireSignupFlow.SIGNUP_INSPIRE.signupFlowTag(), NavigationSource.FROM_HOME.sourceTag(), 0, storeData?.brand ?: "", null)

        // When the fragment is detached, context is null and no activity starts, although the
        // event above has already been tracked.
        context?.let {
            val navigationData =
                RegistrationInspireNavigationData(
                    false,
                    RegistrationInspireNavigationData.Destination.HOME,
                )
            startActivity(RegistrationInspireActivity.createIntent(it, navigationData))
        }
    }

    override fun openStoreLocator() {}

    override fun onPromotionsShown() {
        // showSignupPrompt also routes here, so both open the store-locator section.
        component.onTransactionCommitted(MainSection.SECTION_STORE_LOCATOR)
    }

    override fun onStoreLocatorClicked() {}

    override fun showSignupPrompt() = onPromotionsShown()

    override fun showCreateFavoriteList() {}

    override fun onDestroy() {
        super.onDestroy()
        // Calls onRefresh on the view controller after the base class has torn down.
        homeViewController.onRefresh()
    }

    /**
     * When the fragment is shown again, the product and purchase-history bindings are cancelled
     * and rebound, so isSinglePaneLayout and isVisible are read afresh. Each rebind happens only
     * if that binding existed before; hiding cancels nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        homeViewController.setAutoHidden(hidden)
        val manager = subscriptionManager
        if (!hidden) {
            productSubscription?.let {
                it.cancel()
                observeProducts(manager)
            }
        }
        if (!hidden) {
            productListSubscription?.let {
                it.cancel()
                observeMyOffers(manager)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any pending auto-hide so that it cannot fire while the fragment is paused.
        homeViewController.cancelAutoHide()
    }

    /**
     * Commits the my-offers section on component, and several handlers above reuse it for that
     * switch.
     */
    override fun navigateBack() {
        component.onTransactionCommitted(MainSection.SECTION_MY_OFFERS)
    }

    override fun openProductSearch(navigationData: SearchResultsNavigationData) {
    }
    override fun onCategoryClicked(productPromotionCategory: ProductPromotionCategory) {
        // Only the two category ids below lead anywhere; any other category is ignored.
        when {
            productPromotionCategory.id == ResourceIdBlockA.categoryMyOffers -> {
                navigateBack()
            }
            productPromotionCategory.id == ResourceIdBlockA.categoryProductsInPromotion -> {
                navigateToCategoriesSearchResult(productPromotionCategory)
            }
        }
    }
}
