/*
 * Builds the home screen's state out of child view models. Some children are injected through
 * Koin, and others are built by the factory only while a flow says their section should show. The
 * flow-backed sections hold null while hidden, and each new child takes the navigationDelegate
 * that is current when it is created. Setting navigationDelegate later pushes it into every child
 * that exists at that moment. startScope and onDisappear pass lifecycle calls on to promptActions
 * after the base class handles them.
 */
package home

import app.analytics2.AnalyticsTracker as AnalyticsTracker2
import app.catalog.ViewModelFactory
import app.delegates.observable
import flow.extensions.stateInWhileSubscribed
import app.homenotice.HomeNoticeUseCase
import viewmodel.viewModelScope
import app.offers.PromotionUseCase
import app.recentlyviewed2.RecentlyViewedProductsUseCase
import app.store2.AnalyticsTracker
import app.store2.EnvironmentBridge
import app.store2.Screen
import app.store2.ToggleController
import app.store2.WebNavigator
import buttons.ButtonModel
import app.ui.Caption
import home.offers.HomeOffersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

internal class HomeViewModelImpl(
    appRatingServiceBridge: ToggleController,
    private val viewModelFactory: ViewModelFactory,
    private val analyticsServiceBridge: AnalyticsTracker,
    private val analyticsService: AnalyticsTracker2,
    private val environmentBridge: EnvironmentBridge,
    private val riskifiedServiceBridge: WebNavigator,
    homeOffersUseCase: HomeOffersUseCase,
    userPromotionsUseCase: PromotionUseCase,
    homeNoticeUseCase: HomeNoticeUseCase,
    recentlyViewedProductsUseCase: RecentlyViewedProductsUseCase,
) : HomeScreenViewModel() {

    private val refreshChannel = MutableSharedFlow<Unit>()

    /**
     * The block given to observable runs propagateNavigation with the assigned navigator, so
     * children that already exist stay in step with the parent.
     */
    override var navigationDelegate: HomeNavigator? by observable { navigator ->
        propagateNavigation(navigator)
    }

    // Hands the new delegate down to every child view model.
    private fun propagateNavigation(navigator: HomeNavigator?) {
        quickLinkState.navigationDelegate = navigator
        announcements.navigationDelegate = navigator
        promptActions.navigationDelegate = navigator
        navigationEvents.navigationDelegate = navigator
        sessionHandler.navigationDelegate = navigator
        deviceService.navigationDelegate = navigator
        // These three read the current StateFlow value and are skipped while it is null. A child
        // built later copies navigationDelegate in its own map or combine block instead.
        quickLinks.value?.navigationDelegate = navigator
        prompts.value?.navigationDelegate = navigator
        statuses.value?.navigationDelegate = navigator
    }

    override val quickLinkState by inject<QuickLinksViewModel>()

    /**
     * Starts as null, then emits a wishlist view model each time the toggle reports true and null
     * when it reports false.
     */
    override val quickLinks = appRatingServiceBridge
        .observeEnabled()
        .map { enabled ->
            if (enabled) {
                // A new instance is built on every true emission, so it must be given the delegate
                // here.
                viewModelFactory.wishlistViewModel().also { appRating ->
                    appRating.navigationDelegate = navigationDelegate
                }
            } else {
                null
            }
        }
        .stateInWhileSubscribed(viewModelScope, null)

    override val announcements by inject<InspireViewModel>()

    override val sessionHandler by inject<BlogViewModel>()

    override val promptActions by inject<BannersViewModel>()

    override val deviceService by inject<StoreContentViewModel>()

    override val navigationEvents by inject<PostsViewModel>()

    /**
     * combine emits only after both use cases have emitted, then again on each change from either
     * one. If both lists are empty the result is null and the section hides. For example, an empty
     * offers list with one promotion still builds the offers view model.
     */
    override val statuses = combine(
        homeOffersUseCase.getOffers(),
        userPromotionsUseCase.getOffers()
    ) { offers, paOffers ->
        if (offers.isEmpty() && paOffers.isEmpty()) {
            return@combine null
        }
        viewModelFactory
            .offersViewModel(offers, paOffers)
            .also { viewModel ->
                viewModel.navigationDelegate = navigationDelegate
            }
    }.stateInWhileSubscribed(viewModelScope, null)

    /**
     * The offers page view model exists only while recently viewed products exist; otherwise this
     * is null.
     */
    override val prompts = recentlyViewedProductsUseCase.hasRecentlyViewedProducts()
        .map { hasRecentlyViewed ->
            if (hasRecentlyViewed) {
                viewModelFactory
                    .offersPageViewModel()
                    .also { viewModel ->
                        viewModel.navigationDelegate = navigationDelegate
                    }
            } else {
                null
            }
        }
        .stateInWhileSubscribed(viewModelScope, null)

    /**
     * A null notice tile maps to null. Otherwise the button shows the tile's imageUrl as its
     * caption, with null as the second value. A tap records the click under the fixed notice id
     * with the deeplink, then opens that deeplink as a banner if a navigator is set.
     */
    override val cardFlow = homeNoticeUseCase.observeHomeNoticeTile()
        .map { viewData ->
            viewData?.let { noticeViewData ->
                ButtonModel(
                    content = MutableStateFlow(Caption(noticeViewData.imageUrl, null)),
                    action = {
                        analyticsService.trackNoticeClick(
                            noticeId = "HOME_NOTICE",
                            ctaUrl = noticeViewData.deeplink
                        )
                        navigationDelegate?.openBanner(
                            url = noticeViewData.deeplink,
                            bannerData = null
                        )
                    }
                )
            }
        }
        .stateInWhileSubscribed(viewModelScope, null)

    /**
     * The base startScope runs first. Then the screen view is tracked and the promotion JSON URL
     * is opened. promptActions is the only child started here, and it gets the same scope.
     */
    override fun startScope(coroutineScope: CoroutineScope) {
        super.startScope(coroutineScope)
        analyticsServiceBridge.trackScreenView(Screen.HOME)
        with(environmentBridge) {
            // promotionBaseUrl comes from environmentBridge through the with receiver.
            riskifiedServiceBridge.openUrl("$promotionBaseUrl/promosAppMobile.json")
        }
        promptActions.startScope(coroutineScope)
    }

    /**
     * Matches startScope: after the base class, only promptActions is told that the screen
     * disappeared.
     */
    override fun onDisappear() {
        super.onDisappear()
        promptActions.onDisappear()
    }
}
