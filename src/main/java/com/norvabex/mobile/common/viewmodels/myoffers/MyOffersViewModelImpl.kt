/*
 * Drives the My Offers screen: a retry signal starts loading cloud cards from the repository, and
 * the resulting Result stream is turned into ShopContent, which is the connect prompt, offer
 * sections, an empty state or skeleton placeholders. The same stream, together with the appeared
 * flag and stored settings constants, decides whether a notification permission popup is requested
 * and whether the tooltip overlay is shown. Nothing loads until startScope runs, because it emits
 * the first retry and marks the screen as appeared. Changes to the navigation delegate are pushed
 * into the section view models of the current content, and every refresh button shares one
 * refreshing flag.
 */
package com.norvabex.mobile.common.viewmodels.myoffers

import i18n.I18n
import app.catalog.ViewModelFactory
import app.delegates.observable
import app.member.ChannelType
import app.myoffers3.ShopContent
import app.myoffers3.ShopView
import app.myoffers3.ShopViewModel
import app.member.InspireMemberStatus
import app.offers.InspireCloudCardsRepository
import app.offers.NapOfferViewData
import app.offers.OfferListState
import app.offers.Promotion
import app.resources5.ImageResource
import app.settings3.SettingsDefaults
import app.settings4.ConstantSettings
import result.dataOrNull
import app.store2.AnalyticsTracker
import app.store2.BaseParameterPopupViewData
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.PopupMessageListener
import app.store2.PopupType
import app.store2.ShoppingStateProvider
import app.store2.StoreScreenState
import app.store2.StoreServiceSettings
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TooltipViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData
import result.Result
import viewmodel.viewModelScope
import result.asResult
import buttons.ButtonModel

class MyOffersViewModelImpl(
    private val myOffersUseCase: InspireCloudCardsRepository,
    private val viewModelFactory: ViewModelFactory,
    private val i18N: I18n,
    i18NToolbar: I18n,
    private val deviceSettingsUseCase: ConstantSettings,
    private val analyticsServiceBridge: AnalyticsTracker,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val messageServiceBridge: PopupMessageListener,
    notificationServiceBridge: StoreServiceSettings,
    private val environmentBridge: EnvironmentBridge,
    userAccountServiceBridge: StoreScreenState,
) :
    ShopViewModel() {
    /**
     * The toolbar title is translated once at construction and wrapped in a constant state flow.
     */
    override val toolbarState: ToolbarViewModelImpl =
        ToolbarViewModelImpl(
            title = i18NToolbar.translate(TranslationKey.MY_OFFERS_TITLE).stateFlowOf(),
        )

    // Each emission (re)loads the offers
    private val retry: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)

    /**
     * Starts as Result.Loading() and stops its upstream 5 seconds after the last subscriber
     * leaves. Because retry replays its last Unit, a later resubscription receives that Unit again
     * and calls cloudCards() anew.
     */
    private val dataFlow: StateFlow<Result<OfferListState, Throwable>> =
        retry
            .flatMapLatest {
                // flatMapLatest cancels the collection from any earlier retry, so only the newest
                // cloudCards() flow feeds the state.
                myOffersUseCase.cloudCards()
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Result.Loading())

    /**
     * True only for a Success holding UserOffersState where at least one newArrivalForMe offer has
     * type IN_STORE. A Loading result still carrying old data maps to false, so the tooltip
     * condition drops while a reload runs.
     */
    private val napHasNewArrivals: Flow<Boolean> =
        dataFlow
            .map { result ->
                (if (result is Result.Success) result.data else null)
                    ?.run { this as? OfferListState.UserOffersState }
                    ?.newArrivalForMe
                    ?.any { it.type == NapOfferViewData.NapOfferType.IN_STORE } == true
            }

    /**
     * Set to true in startScope; the popup and tooltip conditions both wait for it.
     */
    private val appeared: MutableStateFlow<Boolean> =
        MutableStateFlow(value = false)

    /**
     * Shared by every refresh button built by createRefreshButton, so all of them show loading
     * while any refresh runs.
     */
    private val refreshing: MutableStateFlow<Boolean> =
        MutableStateFlow(value = false)

    /**
     * Once AskUserNotificationDefault reads true, this switches to a constant false and stops
     * observing dataFlow and the loading sources. The final distinctUntilChanged lets the init
     * collector react only to a false-to-true change, not to every combine emission.
     */
    private val shouldDisplayNotificationPermissionPopup: Flow<Boolean> =
        deviceSettingsUseCase.getConstant(
            SettingsDefaults.AskUserNotificationDefault,
        ).distinctUntilChanged()
            .flatMapLatest { notificationsPermissionAsked ->
                if (notificationsPermissionAsked) {
                    flowOf(false)
                } else {
                    // All five conditions must hold together. For example, appeared true, a loaded
                    // UserOffersState, observeLoading() true, the MOBILE platform and
                    // loadingState() true yield true, but any Error, Loading or
                    // NotInspireConnected result yields false.
                    combine(
                        dataFlow,
                        appeared,
                        notificationServiceBridge.observeLoading(),
                        userAccountServiceBridge.loadingState(),
                    ) { result, appeared, loading, accountNotLoading ->
                        appeared
                            && result.dataOrNull is OfferListState.UserOffersState
                            && loading
                            && environmentBridge.platform == ChannelType.MOBILE
                            && accountNotLoading
                    }
                }
            }.distinctUntilChanged()

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the flows it
     * collects. While the permission is unasked, the collection also keeps dataFlow subscribed for
     * the life of viewModelScope.
     */
    init {
        viewModelScope.launch {
            shouldDisplayNotificationPermissionPopup.collect {
                if (it) {
                    // Only a true value shows the popup; a false value does nothing, so an already
                    // visible popup is never dismissed from here.
                    messageServiceBridge.showPopup(BaseParameterPopupViewData(PopupType.NOTIFICATIONS_PERMISSION))
                }
            }
        }
    }

    /**
     * Built once and reused, so overlayState emits the same instance each time its conditions
     * hold.
     */
    private val napTooltip =
        TooltipViewModel(
            title = i18N.translate(TranslationKey.MY_OFFERS_NAP_TOOLTIP_TITLE),
            description = i18N.translate(TranslationKey.MY_OFFERS_NAP_TOOLTIP_MESSAGE),
        ) {
            // Stores NapTooltipShownDefault as true; overlayState reads that constant, so once its
            // flow reports true the overlay turns null.
            hideNapTooltip()
        }

    // The NAP tooltip only shows once the notification permission question has been handled
    override val overlayState: StateFlow<DialogViewModelBase?> =
        combine(
            napHasNewArrivals,
            appeared,
            deviceSettingsUseCase.getConstant(SettingsDefaults.NapTooltipShownDefault),
            deviceSettingsUseCase.getConstant(SettingsDefaults.AskUserNotificationDefault),
        ) { newArrivalForMe, appeared, napTooltipShown, notificationsPermissionAsked ->
            when {
                // Example: tooltip not yet shown, an IN_STORE new arrival, appeared true and
                // permission asked give the tooltip. The same inputs with permission not yet asked
                // give null.
                !napTooltipShown && newArrivalForMe && appeared && notificationsPermissionAsked ->
                    napTooltip
                else ->
                    null
            }
        }.stateInWhileSubscribed(
            initialValue = null,
            scope = viewModelScope,
        )

    /**
     * Every assignment is forwarded to the sections of the content already on screen. Sections
     * built later receive the delegate inside buildContent and createLoadingContent instead.
     */
    override var navigationDelegate: ShopView? by observable {
        propagateDelegate(it)
    }

    /**
     * An Error shows the same empty screen as a loaded list with no offers, with a refresh button.
     * A Loading result with no user offers, as on first load, shows skeleton placeholders.
     */
    override val contentState: StateFlow<ShopContent> =
        dataFlow
            .map { result: Result<OfferListState, Throwable> ->
                when (result) {
                    is Result.Error ->
                        ShopContent.Empty(
                            emptyViewModel = DefaultErrorContent(
                                image = ImageResource.MyOffersEmpty,
                                titleText = i18N.translate(TranslationKey.MY_OFFERS_EMPTY_TITLE),
                                messageText = i18N.translate(TranslationKey.MY_OFFERS_EMPTY_DESCRIPTION),
                                buttonText = createRefreshButton(),
                            ),
                        )
                    is Result.Loading -> {
                        // While reloading, keep showing previously loaded user offers
                        val data = result.data
                        // A Loading that carries NotInspireConnectedState falls through to the
                        // placeholders rather than keeping the connect prompt.
                        if (data is OfferListState.UserOffersState) {
                            buildContent(data)
                        } else {
                            createLoadingContent()
                        }
                    }
                    is Result.Success -> buildContent(result.data)
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = createLoadingContent(),
            )

    /**
     * Reads contentState.value at the moment of assignment. Empty, NotInspireConnected and other
     * non-Content states have no sections, so nothing is updated for them.
     */
    private fun propagateDelegate(navigationDelegate: ShopView?) {
        with(contentState.value) {
            if (this is ShopContent.Content) {
                newArrivalSectionViewModel?.navigationDelegate = navigationDelegate
                exclusivelyForMeSectionViewModel?.navigationDelegate = navigationDelegate
            }
        }
    }

    private val appear = MutableSharedFlow<Unit>()

    /**
     * Each call emits retry again and therefore reloads the offers, besides setting appeared. The
     * emission is launched because emit is a suspend function.
     */
    override fun startScope(coroutineScope: CoroutineScope) {
        super.startScope(coroutineScope)
        viewModelScope.launch {
            retry.emit(Unit)
        }
        analyticsServiceBridge.trackLogout()

        appeared.value = true
    }

    private fun hideNapTooltip() {
        deviceSettingsUseCase.setConstant(SettingsDefaults.NapTooltipShownDefault, value = true)
    }

    /**
     * invokeOnCompletion clears the flag even when refresh() throws or the coroutine is cancelled,
     * where the reset line after it would not run. This method does not emit on retry, so the
     * screen changes only if the cloudCards() flow emits again.
     */
    private fun refresh() {
        viewModelScope
            .launch {
                refreshing.value = true
                myOffersUseCase.refresh()
                refreshing.value = false
            }.invokeOnCompletion {
                refreshing.value = false
            }
    }

    /**
     * Suspends to take the current language once with first(), so a later language change is not
     * reflected until the next emission rebuilds the content. Section view models are created anew
     * on every call.
     */
    private suspend fun buildContent(viewData: OfferListState): ShopContent {
        val language = settingsServiceBridge.observeState().first()
        return when (viewData) {
            is OfferListState.NotInspireConnectedState -> {
                ShopContent.NotInspireConnected(
                    inspireStateSection =
                        ShopContent.NotInspireConnected.InspireStateSection(
                            inspireIcon = ImageResource.InspireLogo,
                            title = viewData.title,
                            subtitle = viewData.subtitle,
                            primaryActionButton =
                                ButtonModel(
                                    content = viewData.primaryButtonText.stateFlowOf(),
                                    action = { handleConnectionAction(viewData) },
                                ),
                            secondaryTitle = viewData.secondaryTitle,
                            secondaryActionButton =
                                viewData.secondaryButtonText?.let {
                                    // The secondary button exists only when secondaryButtonText is
                                    // non-null.
                                    ButtonModel(
                                        content = it.stateFlowOf(),
                                        action = ::onSecondaryAction,
                                    )
                                },
                        ),
                    inspirePerksSection =
                        ShopContent.NotInspireConnected.InspirePerksSection(
                            title = i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PROGRAM_TITLE),
                            items =
                                listOf(
                                    ShopContent.NotInspireConnected.InspirePerk(
                                        icon =
                                            if (language == Language.FRENCH) {
                                                // The bonus points perk is the only one whose icon
                                                // depends on language: FRENCH gets this variant, and
                                                // every other language gets the En one.
                                                ImageResource.InspirePerkBonusPointsFr
                                            } else {
                                                ImageResource.InspirePerkBonusPointsEn
                                            },
                                        title =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_BONUS_POINTS_TITLE),
                                        description =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_BONUS_POINTS_DESCRIPTION),
                                    ),
                                    ShopContent.NotInspireConnected.InspirePerk(
                                        icon = ImageResource.InspirePerkPurchaseHistory,
                                        title =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_PURCHASE_HISTORY_TITLE),
                                        description =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_PURCHASE_HISTORY_DESCRIPTION),
                                    ),
                                    ShopContent.NotInspireConnected.InspirePerk(
                                        icon = ImageResource.InspirePerkFavorites,
                                        title =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_FAVORITES_TITLE),
                                        description =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_FAVORITES_DESCRIPTION),
                                    ),
                                    ShopContent.NotInspireConnected.InspirePerk(
                                        icon = ImageResource.InspirePerkVirtualCard,
                                        title =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_VIRTUAL_CARD_TITLE),
                                        description =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_VIRTUAL_CARD_DESCRIPTION),
                                    ),
                                    ShopContent.NotInspireConnected.InspirePerk(
                                        icon = ImageResource.InspirePerkIxneLix,
                                        title =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_PURCHASE_PROFILE_TITLE),
                                        description =
                                            i18N.translate(TranslationKey.MY_OFFERS_NOT_CONNECTED_INSPIRE_PERK_PURCHASE_PROFILE_DESCRIPTION),
                                    ),
                                ),
                        ),
                )
            }
            is OfferListState.UserOffersState -> {
                // Builds Content if either list has items or the data is incomplete. For example,
                // both lists empty with isIncomplete true gives a Content holding only the warning
                // and no sections; both empty and complete gives the Empty state.
                val hasNewArrivalForMe = viewData.newArrivalForMe.isNotEmpty()
                val hasExclusivelyForMe = viewData.exclusivelyForMe.isNotEmpty()
                if (hasNewArrivalForMe || hasExclusivelyForMe || viewData.isIncomplete) {
                    val newArrivalSection =
                        if (hasNewArrivalForMe) {
                            // A section view model is created only for a non-empty list and
                            // receives the current delegate at creation.
                            viewModelFactory.napOffersViewModel(viewData.newArrivalForMe).apply {
                                this.navigationDelegate = this@MyOffersViewModelImpl.navigationDelegate
                            }
                        } else {
                            null
                        }
                    val exclusivelyForMeSection =
                        if (hasExclusivelyForMe) {
                            viewModelFactory.exclusiveOffersViewModel(viewData.exclusivelyForMe).apply {
                                this.navigationDelegate = this@MyOffersViewModelImpl.navigationDelegate
                            }
                        } else {
                            null
                        }
                    ShopContent.Content(
                        incompleteDataWarningContent =
                            if (viewData.isIncomplete) {
                                ShopContent.Content.IncompleteDataWarningContent(
                                    message = i18N.translate(TranslationKey.MY_OFFERS_INCOMPLETE_OFFERS_MESSAGE),
                                    icon = ImageResource.AlertRound,
                                    retryButton = createRefreshButton(),
                                )
                            } else {
                                null
                            },
                        newArrivalSectionViewModel = newArrivalSection,
                        exclusivelyForMeSectionViewModel = exclusivelyForMeSection,
                    )
                } else {
                    ShopContent.Empty(
                        emptyViewModel = DefaultErrorContent(
                            image = ImageResource.MyOffersEmpty,
                            titleText = i18N.translate(TranslationKey.MY_OFFERS_EMPTY_TITLE),
                            messageText = i18N.translate(TranslationKey.MY_OFFERS_EMPTY_DESCRIPTION),
                            buttonText = createRefreshButton(),
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing while no delegate is set. The NON_CONNECTE status dismisses, and every other
     * status calls onRefresh.
     */
    private fun handleConnectionAction(viewData: OfferListState.NotInspireConnectedState) {
        val shopView = navigationDelegate ?: return
        when (viewData.inspireMemberStatus) {
            InspireMemberStatus.NON_CONNECTE ->
                shopView.dismiss()
            else -> shopView.onRefresh()
        }
    }

    private fun onSecondaryAction() {
        navigationDelegate?.onRetry()
    }

    /**
     * Used both as the stateIn initial value and for Loading without user offers. It builds a
     * fresh exclusive offers view model filled with placeholder promotions each time.
     */
    private fun createLoadingContent(): ShopContent.Content {
        return ShopContent.Content(
            incompleteDataWarningContent = null,
            newArrivalSectionViewModel = null,
            exclusivelyForMeSectionViewModel =
                viewModelFactory.exclusiveOffersViewModel(createLoadingItems()).apply {
                    this.navigationDelegate = this@MyOffersViewModelImpl.navigationDelegate
                },
        )
    }

    private fun createLoadingItems(): List<Promotion> {
        // Produces five placeholders with skus loading_exclusive_0 through loading_exclusive_4,
        // each marked isLoading.
        return List(size = 5) {
            Promotion.ProductPromotion(
                type = Promotion.ProductPromotion.ProductPromotionType.STANDARD,
                productViewData = createLoadingItem("loading_exclusive_$it"),
                isLoading = true,
            )
        }
    }

    /**
     * Uses the sku as both id and sku and leaves every other field null or empty, so only the
     * loading state can be rendered.
     */
    private fun createLoadingItem(sku: String): ProductViewData =
        ProductViewData(
            id = sku,
            sku = sku,
            name = null,
            marketing = null,
            marketingUrl = null,
            quebecOrigin = null,
            averageRating = null,
            reviewsCount = null,
            vintage = null,
            price = null,
            fullPrice = null,
            representationalFee = null,
            imageUrl = null,
            productIdentity = null,
            evriRelName = null,
            evriRelUrl = null,
            availability = listOf(),
            country = null,
            quantityFormat = null,
            catalogType = null,
            analyticsViewData = ProductAnalyticsViewData(null, null, listOf()),
            bonusPoints = null,
            webExclusivePrice = null,
            active = null,
        )

    /**
     * The button's loading indicator is the shared refreshing flow, and its label is translated
     * once and held as a constant flow.
     */
    private fun createRefreshButton(): ActionButtonState<String> =
        ActionButtonState(
            isLoading = refreshing,
            content = i18N.translate(TranslationKey.HOME_INSPIRE_SECTION_RETRY).stateFlowOf(),
            action = { refresh() },
        )
}
