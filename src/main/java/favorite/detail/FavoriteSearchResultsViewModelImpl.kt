/*
 * Drives a favorite list detail screen for the list id in navigationData. Metadata for that list
 * is observed into one state flow, which feeds the toolbar title and supplies the name and link
 * read when edit or share is tapped. The single card view model and the filter bar share one
 * search token, so both work on the same search. A navigator assigned to navigationDelegate is
 * handed on to the filter bar and the card. Deleting runs in a non-cancellable coroutine that
 * syncs and closes on success, or puts an error into dialogState until dismissAction clears it.
 */
package favorite.detail

import app.catalog.EmptyCatalogSearchFactory
import app.catalog.ViewModelFactory
import app.delegates.observable
import app.favorite.detail.FavoriteListMetadata
import app.favorite.detail.WishlistApi
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigationData
import i18n.I18n
import app.pilot.accessibility.PilotAccessibilityInfo
import buttons.ButtonModel
import icons.IconModel
import app.resources5.ImageResource
import result.Result
import app.settings3.SettingsDefaults
import app.settings4.ConstantSettings
import result.dataOrNull
import app.store2.AnalyticsTracker
import app.store2.Screen
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TooltipViewModel
import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.ListErrorsMessageViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModel
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import favorites.edit.EditFavoriteListDialogNavigationData
import brarivex.EvveNexUseCase
import flow.extensions.mapStateFlow
import flow.extensions.stateFlowOf
import flow.extensions.stateInEagerly
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import product.search.SearchToken
import search.filter.FilterOptionsViewModel
import search.filter.ItemFiltersNavigationData
import search.viewdata.ItemCategory
import viewmodel.viewModelScope

class FavoriteSearchResultsViewModelImpl(
    private val navigationData: FavoriteListDetailResultsNavigationData,
    private val favoriteListDetailUseCase: WishlistApi,
    private val evveNexUseCase: EvveNexUseCase,
    private val analyticsServiceBridge: AnalyticsTracker,
    private val i18n: I18n,
    viewModelFactory: ViewModelFactory,
    private val deviceSettingsUseCase: ConstantSettings
) : FavoriteListDetailViewModelImpl(viewModelFactory), DismissibleViewModel {
    /**
     * One token for this screen, passed both to the card in items and to the filter bar's
     * list-items query and navigation data, so both work on the same search.
     */
    private val filter = SearchToken.newToken()

    /**
     * Assigning a navigator calls bindNavigationDelegate with the new value, so the filter bar and
     * the card navigate through the same navigator as this screen.
     */
    override var navigationDelegate: FavoriteListDetailNavigator? by observable {
        bindNavigationDelegate(delegate = it)
    }

    /**
     * Starts as Result.loading(). shareList and onEditClick read its current value directly, so
     * while it is loading or failed, dataOrNull is null: share does nothing and edit opens with an
     * empty name.
     */
    private val listDetailState =
        favoriteListDetailUseCase.observeListDetail(navigationData.listId)
            .stateInWhileSubscribed(
                this.viewModelScope,
                initialValue = Result.loading(),
            )

    /**
     * Exactly one card, built for this list with the shared token, so selectedTabIndex can only be
     * 0.
     */
    override val items =
        listOf(
            viewModelFactory.cardViewModel(
                FavoriteListDetailNavigationData(filter, navigationData.listId)
            ),
        )

    /**
     * Must stay a valid index into items, which holds one entry, so only 0 works.
     */
    val selectedTabIndex = MutableStateFlow(0)

    /**
     * transformLatest drops the old tab's flow whenever the index changes. A Content state with
     * count 3 yields " (3)". A count of 0, a null count or any non-Content state yields null, so
     * no suffix is shown.
     */
    private val currentCount: StateFlow<String?> =
        selectedTabIndex.transformLatest { selectedIndex ->
            emitAll(
                items[selectedIndex].contentFlow
                    .map { it as? FavoriteContent.Content }
                    .map { it?.count }
                    .map { if (it != null && it > 0) " ($it)" else null }
            )
        }
            .stateInWhileSubscribed(
                initialValue = null,
                scope = this.viewModelScope,
            )

    /**
     * The title is the list name, or an empty string while loading or on failure. Each button
     * pairs a fixed icon with a translated accessibility label and a click handler.
     */
    override val toolbarViewModel: ToolbarViewModelBase =
        ToolbarViewModelImpl(
            listDetailState.mapStateFlow(this.viewModelScope, ::extractListName),
            currentCount,
            ButtonModel(
                content =
                    stateFlowOf(IconModel(ImageResource.Back)),
                accessibilityInfo =
                    stateFlowOf(PilotAccessibilityInfo(i18n.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY))),
            ) { onBackClick() },
            ButtonModel(
                content =
                    stateFlowOf(IconModel(ImageResource.FavoriteEditIcon)),
                accessibilityInfo =
                    stateFlowOf(PilotAccessibilityInfo(i18n.translate(TranslationKey.FAVORITE_LIST_EDIT_ACCESSIBILITY))),
            ) { onEditClick() },
            ButtonModel(
                content =
                    stateFlowOf(IconModel(ImageResource.ShareIcon)),
                accessibilityInfo =
                    stateFlowOf(PilotAccessibilityInfo(i18n.translate(TranslationKey.FAVORITE_LIST_SHARE_ACCESSIBILITY))),
            ) { onShareClick() },
        )

    /**
     * Each emission of the list's items becomes filter navigation data in the FAVORITE category,
     * carrying the same token as the card.
     */
    override val filterBar: FilterOptionsViewModel =
        viewModelFactory.searchSuggestionViewModel(
            favoriteListDetailUseCase.observeListItems(navigationData.listId, filter)
                .map {
                    ItemFiltersNavigationData(
                        searchCriteria = it,
                        catalogSorting = ItemCategory.FAVORITE,
                        searchToken = filter,
                    )
                }
                // The value built at start is not emitted.
                .onStart { EmptyCatalogSearchFactory().emptyCatalog() }
        )

    private val shareOnboarding = TooltipViewModel(
        title = i18n.translate(TranslationKey.FAVORITE_LIST_SHARE_ONBOARDING_TITLE),
        description = i18n.translate(TranslationKey.FAVORITE_LIST_SHARE_ONBOARDING_DESCRIPTION),
        onDismissed = ::onShareOnboardingDismissed,
    )

    /**
     * Collected eagerly with a null start, so sheetState holds a value even with no collector. A
     * true setting yields the share tooltip and false yields null.
     */
    private val onboardingFlow = deviceSettingsUseCase.getConstant(
        SettingsDefaults.ShowOnboardingTooltipDefault
    ).map { showOnboarding ->
        if (showOnboarding) shareOnboarding else null
    }.stateInEagerly(this.viewModelScope, initialValue = null)

    override val deleteAction: () -> Unit = {
        deleteFavoriteList()
    }

    /**
     * Holds the current error message, or null when nothing is shown.
     */
    override val dialogState = MutableStateFlow<ErrorMessageViewModel?>(null)

    /**
     * Only shareableLink is taken from the argument. The id and name come from navigationData, not
     * from the loaded metadata.
     */
    override val onListSelected: (ShareFavoriteListDialogNavigationData) -> Unit = { data ->
        navigationDelegate?.navigateToDetail(
            ShareFavoriteListDialogNavigationData(
                favoriteListId = navigationData.listId,
                favoriteListName = navigationData.listName,
                shareableLink = data.shareableLink,
            ),
        )
    }

    /**
     * The argument is ignored, and the revoke dialog always targets this screen's list.
     */
    override val onCardSelected: (RevokeFavoriteListDialogNavigationData) -> Unit = {
        navigationDelegate?.navigateToList(
            RevokeFavoriteListDialogNavigationData(favoriteListId = navigationData.listId)
        )
    }

    /**
     * Stores false so the share tooltip is not offered again once the setting is read anew.
     */
    private fun onShareOnboardingDismissed() {
        this.deviceSettingsUseCase.setConstant(
            SettingsDefaults.ShowOnboardingTooltipDefault,
            value = false,
        )
    }

    /**
     * A getter with no state of its own: it always returns onboardingFlow.
     */
    override val sheetState: StateFlow<DialogViewModelBase?> get() = onboardingFlow

    /**
     * Clears the error set by showMessage.
     */
    override fun dismissAction() {
        dialogState.value = null
    }

    /**
     * The base class starts first, then one screen view is logged, with the list id passed as the
     * screen class.
     */
    override fun startScope(coroutineScope: CoroutineScope) {
        super.startScope(coroutineScope)
        analyticsServiceBridge.trackScreenView(
            screen = Screen.FAVORITES_LIST_DETAILS,
            screenClass = navigationData.listId,
        )
    }

    private fun shareList() {
        listDetailState.value.dataOrNull?.let {
            navigationDelegate?.navigateToDetail(
                ShareFavoriteListSheetNavigationData(
                    listId = navigationData.listId,
                    listName = it.name,
                    shareableLink = it.shareableLink,
                ),
            )
        }
    }

    private fun onEditClick() {
        navigationDelegate?.navigateToEdit(
            EditFavoriteListDialogNavigationData(
                listId = navigationData.listId,
                listName = listDetailState.value.dataOrNull?.name ?: "",
            ),
        )
    }

    private fun extractListName(result: Result<FavoriteListMetadata, Throwable>): String =
        result.dataOrNull?.name ?: ""

    private fun onBackClick() {
        navigationDelegate?.close()
    }

    private fun onShareClick() {
        shareList()
    }

    /**
     * NonCancellable keeps delete, sync and close running even if viewModelScope is cancelled part
     * way through.
     */
    private fun deleteFavoriteList() {
        this.viewModelScope.launch(NonCancellable) {
            try {
                val sucess = favoriteListDetailUseCase.deleteList(
                    listId = navigationData.listId,
                )

                // A false result becomes an exception carrying the translated unknown-error text,
                // so the catch below shows it like any other failure.
                if (!sucess) {
                    throw Exception(i18n.translate(TranslationKey.ERROR_UNKNOWN_ERROR))
                }

                // Sync runs only after a successful delete. If sync throws, close is skipped and
                // the error is shown, so the screen stays open.
                evveNexUseCase.sync()
                navigationDelegate?.close()
            } catch (e: Exception) {
                // A null message falls back to the translated unknown-error text.
                showMessage(message = e.message ?: i18n.translate(TranslationKey.ERROR_UNKNOWN_ERROR))
            }
        }
    }

    /**
     * Each call replaces any message already in dialogState, so only the latest one is shown.
     */
    override fun showMessage(message: String) {
        // Shown under the list until dismissAction clears it.
        this.dialogState.value = ListErrorsMessageViewModelImpl(
            errors = listOf(message),
            coroutineScope = this.viewModelScope,
        )
    }

    // Forwards the delegate to the filter bar and every tab.
    private fun bindNavigationDelegate(delegate: FavoriteListDetailNavigator?) {
        // A null delegate is forwarded as well, which detaches the filter bar and the card along
        // with this screen.
        this.filterBar.navigationDelegate = delegate
        this.items.forEach {
            it.navigationDelegate = delegate
        }
    }
}
