/*
 * Drives a favorites-lists screen by combining the list stream from evveNexUseCase with a local
 * editMode flag into one FavoriteListState, and derives toolbar icons, onboarding tooltips and
 * per-row actions from the same flags. The bottom bar's right button toggles edit mode, which
 * hides each row's options button and can bring up the drag tooltip. Two settings read through
 * deviceSettingsUseCase gate the tooltips, and dismissing a tooltip writes false back so the flows
 * that observe that setting re-emit. Failed deletions land in errorState until dismissAction
 * clears it, and both deleting and reordering end with a sync.
 */
package evvenex

import app.pilot.accessibility.PilotAccessibilityInfo
import buttons.ButtonModel as ActionItem
import app.store2.AnalyticsTracker
import app.store2.Screen
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModel
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TooltipViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DefaultErrorContent
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import app.settings4.ConstantSettings
import app.catalog.ViewModelFactory
import app.favorite.detail.FavoriteListDetailViewData
import app.favorite.detail.WishlistApi
import brarivex.EvveNexUseCase
import brarivex.LocalSortingUseCase
import flow.extensions.mapStateFlow
import flow.extensions.stateFlowOf
import flow.extensions.stateInEagerly
import i18n.I18n
import icons.IconModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import favorite.detail.FavoriteListDetailResultsNavigationData
import favorite.options.sheet.FavoriteListOptionsSheetNavigationData
import result.Result
import app.resources5.ImageResource
import app.settings3.SettingsDefaults
import app.translation.TranslationKey
import viewmodel.viewModelScope

/**
 * Every exposed StateFlow is built at construction with stateInEagerly on viewModelScope, so the
 * use cases, i18N and settings must be usable as soon as this object exists.
 */
class EvveNexViewModelImpl(
    private val evveNexUseCase: EvveNexUseCase,
    private val favoriteListDetailUseCase: WishlistApi,
    private val evveNexLocalSortingUseCase: LocalSortingUseCase,
    private val i18N: I18n,
    private val analyticsServiceBridge: AnalyticsTracker,
    private val viewModelFactory: ViewModelFactory,
    private val deviceSettingsUseCase: ConstantSettings,
) : EvveNexViewModel() {
    /**
     * Starts false and is written only by toggleEditMode, but state, dialog and the right toolbar
     * icon all observe it, so one flip rebuilds the whole list state and re-evaluates the drag
     * tooltip.
     */
    val editMode: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // The screen's one flag: edit (reorder) mode.
    override val loadingState: StateFlow<Boolean> = editMode

    /**
     * Writing false to DefaultTrueFlag on dismissal turns events to null and removes the block on
     * the drag tooltip in dialog.
     */
    private val reorderOnboardingTooltipModel = TooltipViewModel(
        title = i18N.translate(TranslationKey.FAVORITE_LIST_REORDER_ONBOARDING_TITLE),
        description = i18N.translate(TranslationKey.FAVORITE_LIST_REORDER_ONBOARDING_DESCRIPTION),
        onDismissed = { deviceSettingsUseCase.setConstant(SettingsDefaults.DefaultTrueFlag, false) },
    )

    /**
     * Writing false to DefaultTrue on dismissal makes dialog's third input false, so dialog emits
     * null from then on.
     */
    private val editModeDragOnboardingTooltipModel = TooltipViewModel(
        title = i18N.translate(TranslationKey.FAVORITE_LIST_EDIT_MODE_DRAG_ONBOARDING_TITLE),
        description = i18N.translate(TranslationKey.FAVORITE_LIST_EDIT_MODE_DRAG_ONBOARDING_DESCRIPTION),
        onDismissed = { deviceSettingsUseCase.setConstant(SettingsDefaults.DefaultTrue, false) },
    )

    /**
     * Shows the reorder tooltip whenever the DefaultTrueFlag setting is true, regardless of edit
     * mode, and stays null until that setting first emits.
     */
    override val events: StateFlow<DialogViewModelBase?> =
        deviceSettingsUseCase.getConstant(SettingsDefaults.DefaultTrueFlag)
            .map { showTooltip -> if (showTooltip) reorderOnboardingTooltipModel else null }
            .stateInEagerly(viewModelScope, null)

    /**
     * Example: editing=true, reorder flag=false, drag flag=true gives the drag tooltip, but with
     * the reorder flag still true it gives null; because events needs that flag true, the two
     * tooltips never show at once.
     */
    override val dialog: StateFlow<DialogViewModelBase?> = combine(
        editMode,
        deviceSettingsUseCase.getConstant(SettingsDefaults.DefaultTrueFlag),
        deviceSettingsUseCase.getConstant(SettingsDefaults.DefaultTrue)
    ) { isEditing, showReorderOnboarding, showDragOnboarding ->
        // The drag hint is only shown while editing, once the reorder onboarding is gone
        if (isEditing && !showReorderOnboarding && showDragOnboarding) {
            editModeDragOnboardingTooltipModel
        } else null
    }.stateInEagerly(viewModelScope, null)

    /**
     * The title and left button are fixed, while the right icon follows editMode through
     * mapStateFlow; both button actions do nothing while navigationDelegate is null.
     */
    override val bottomBar: ToolbarViewModelImpl = ToolbarViewModelImpl(
        title = i18N.translate(TranslationKey.FAVORITE_LIST_DEFAULT_TITLE).stateFlowOf(),
        leftButton = ActionItem(
            IconModel(ImageResource.Back).stateFlowOf(),
            accessibilityInfo = PilotAccessibilityInfo(i18N.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY)).stateFlowOf(),
            action = { navigationDelegate?.close() }
        ),
        rightButton = ActionItem(
            editMode.mapStateFlow(viewModelScope) { isEditing ->
                if (isEditing) {
                    IconModel(ImageResource.FavoriteEditDoneIcon)
                } else {
                    IconModel(ImageResource.FavoriteEditIcon)
                }
            },
            accessibilityInfo = PilotAccessibilityInfo(i18N.translate(TranslationKey.FAVORITE_LIST_EDIT_ACCESSIBILITY)).stateFlowOf(),
            action = { toggleEditMode() },
        ),
    )

    override val header: TopBarModel = viewModelFactory.textFieldViewModel()

    /**
     * Because editMode is one of the combined inputs, toggling it re-runs handleData on the last
     * list result without fetching again; an Error result becomes an error view whose retry calls
     * sync.
     */
    override val state: StateFlow<FavoriteListState> = combine(
        evveNexUseCase.getEvveNex(),
        editMode
    ) { result, isEditing ->
        when (result) {
            is Result.Success -> handleData(result.value, isEditing)
            is Result.Loading -> {
                // Loading that still carries earlier data keeps showing that data instead of the
                // spinner; only Loading with a null value falls back to FavoriteListState.Loading.
                result.value?.let { handleData(it, isEditing) } ?: FavoriteListState.Loading
            }

            is Result.Error -> FavoriteListState.Error(
                viewModelFactory.errorViewModel(
                    ErrorNavigationData(
                        initialTitle = i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR),
                        refreshAction = { evveNexUseCase.sync() }
                    )
                )
            )
        }
    }.stateInEagerly(viewModelScope, FavoriteListState.Loading)

    /**
     * Null means no error is shown; showMessage replaces any current error and dismissAction
     * clears it.
     */
    override val errorState: MutableStateFlow<PilotErrorViewModel?> = MutableStateFlow(null)

    /**
     * The base scope setup runs first, then a screen view is tracked on each call.
     */
    override fun startScope(coroutineScope: CoroutineScope) {
        super.startScope(coroutineScope)
        analyticsServiceBridge.trackScreenView(Screen.FAVORITES_LIST)
    }

    /**
     * Returns a closure that deletes the list with listId when invoked. NonCancellable detaches
     * the coroutine from the scope's job, so the delete and the sync after it run to completion
     * even if viewModelScope is cancelled.
     */
    override fun getListTapAction(listId: String): () -> Unit = {
        viewModelScope.launch(NonCancellable) {
            try {
                val deleted = favoriteListDetailUseCase.deleteList(listId)
                // A false result is turned into an exception so that both failure paths reach the
                // same catch, and sync runs only after a successful delete.
                if (!deleted) {
                    throw Exception(i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR))
                }
                evveNexUseCase.sync()
            } catch (e: Exception) {
                // Falls back to the generic error text when the exception has no message.
                showMessage(e.message ?: i18N.translate(TranslationKey.ERROR_UNKNOWN_ERROR))
            }
        }
    }

    /**
     * Nothing is returned here; new data reaches state through the getEvveNex flow that sync
     * feeds.
     */
    override suspend fun fetch() {
        evveNexUseCase.sync()
    }

    /**
     * viewModelsToRefresh = this lets the error view call back into this view model to refresh.
     */
    override fun showMessage(message: String) {
        errorState.value = PilotErrorViewModelImpl(
            messages = listOf(message),
            viewModelsToRefresh = this,
        )
    }

    override fun dismissAction() {
        errorState.value = null
    }

    /**
     * An empty list gives the Empty state, whose create button calls goBack and whose refresh
     * calls sync; otherwise each entry becomes one row in input order.
     */
    private fun handleData(
        lists: List<FavoriteListDetailViewData>,
        isEditing: Boolean
    ): FavoriteListState {
        return if (lists.isEmpty()) {
            FavoriteListState.Empty(
                emptyViewModel = DefaultErrorContent(
                    ImageResource.FavoriteCards,
                    i18N.translate(TranslationKey.FAVORITE_EMPTY_TITLE),
                    buttonText = ActionButtonState(
                        content = i18N.translate(TranslationKey.FAVORITE_LIST_CREATE_TITLE).stateFlowOf(),
                        action = { navigationDelegate?.goBack() }
                    ),
                    refreshAction = { evveNexUseCase.sync() }
                )
            )
        } else {
            // Tapping a row opens the detail results with the id as a string. The options button
            // exists only outside edit mode, and the public share label appears only when
            // shareableLink is non-null.
            FavoriteListState.Content(
                lists = lists.map { list ->
                    FavoriteListContent(
                        id = list.id,
                        name = list.name,
                        itemsCountLabel = i18N.translate(
                            TranslationKey.PRODUCT_COUNT,
                            list.itemsCount
                        ),
                        shareableLink = list.shareableLink,
                        tapAction = {
                            navigationDelegate?.openNavigation(
                                FavoriteListDetailResultsNavigationData(list.id.toString(), list.name)
                            )
                        },
                        optionsButton = if (!isEditing) {
                            // The options sheet gets the list's id, name and shareable link, the
                            // link possibly being null.
                            ActionItem(
                                IconModel(ImageResource.ThreeDotsOptions).stateFlowOf(),
                                action = {
                                    navigationDelegate?.navigateTo(
                                        FavoriteListOptionsSheetNavigationData(
                                            list.id.toString(),
                                            list.name,
                                            list.shareableLink
                                        )
                                    )
                                }
                            )
                        } else {
                            null // Hide options button during edit mode
                        },
                        sharedContent = if (list.shareableLink != null) {
                            FavoriteListContent.SharedContent(
                                style = FavoriteListContent.SharedContent.Visibility.PUBLIC,
                                label = i18N.translate(TranslationKey.FAVORITE_LIST_SHARE_STATUS_PUBLIC),
                                icon = ImageResource.Eye
                            )
                        } else {
                            null
                        },
                    )
                },
                createListButton = ActionItem(
                    i18N.translate(TranslationKey.FAVORITE_LIST_CREATE_TITLE).stateFlowOf(),
                    action = { navigationDelegate?.goBack() },
                )
            )
        }
    }

    /**
     * Does nothing unless the current state is Content, and passes that snapshot's lists and the
     * caller's indices to the local sorting use case unchanged, so the indices must refer to
     * positions in state.value at the time of the call.
     */
    override fun moveItem(fromIndex: Int, toIndex: Int) {
        val currentState = state.value
        if (currentState !is FavoriteListState.Content) return
        evveNexLocalSortingUseCase.moveList(
            currentState.lists,
            fromIndex,
            toIndex
        )

        // The resync is launched only after moveList returns, and because it runs in
        // viewModelScope it is cancelled with the scope, unlike the deletion path.
        viewModelScope.launch {
            fetch()
        }
    }

    /**
     * Called by the right toolbar button, and flipping the flag re-emits state, dialog and the
     * toolbar icon together.
     */
    fun toggleEditMode() {
        editMode.value = !editMode.value
    }
}
