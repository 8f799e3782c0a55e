/*
 * Backs a screen for putting one product into favorite lists, with a switch, a rating and a
 * comment for each list. Each emission of lists from getEvveNex is turned into per-list content by
 * buildContent. buildContent also records an original/current state pair in selectedLists, and the
 * done button's enabled flag is derived from those pairs. The done button or the comment's return
 * key runs doneButtonPressed, which saves only the changed pairs through
 * AddToFavoriteChangesUseCase. While that runs, isSaving blocks list updates and a second save.
 * Navigation goes through navigationDelegate, and addToFavorite asks the lists use case to sync.
 */
package favorite

import app.catalog.ViewModelFactory
import icons.IconModel
import tags.AvailabilityTag
import app.favorite2.AddToFavoriteChangesUseCase
import app.favorite2.AddToFavoriteState
import app.favorite2.AddToFavoriteChangesState
import app.favorite.detail.FavoriteListDetailViewData
import brarivex.EvveNexUseCase
import flow.extensions.and
import flow.extensions.mapStateFlow
import flow.extensions.not
import flow.extensions.stateFlowOf
import flow.extensions.toStateFlow
import i18n.I18n
import result.Result
import app.resources5.ImageResource
import app.translation.TranslationKey
import viewmodel.viewModelScope
import buttons.ButtonModel as ActionItem
import app.ui.Caption as ImageModel
import widgets.Option as SwitchModel
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.CharacterCountTextField
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.ListErrorsMessageViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.RatingSliderContent
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

internal class AddToFavoriteViewModelImpl(
    private val navigationData: AddToFavoriteNavigationData,
    private val evveNexUseCase: EvveNexUseCase,
    private val addToFavoriteUseCase: AddToFavoriteChangesUseCase,
    private val i18n: I18n,
    private val viewModelFactory: ViewModelFactory,
) : AddToFavoriteViewModel(), KoinComponent {

    override val noInternet: NoInternetViewModel = viewModelFactory.noInternetViewModel(viewModelScope)
    override val loadingState: ToolbarViewModelImpl = ToolbarViewModelImpl(
        title = stateFlowOf(i18n.translate(TranslationKey.FAVORITE_ADD_PRODUCT_TITLE)),
        rightButton = ActionItem(
            content = stateFlowOf(IconModel(ImageResource.Close)),
            action = { closeScreen() },
        )
    )
    /**
     * A missing product name shows as an empty title.
     */
    override val headerContent: AddToFavoriteHeaderContent = AddToFavoriteHeaderContent(
        image = ImageModel(navigationData.imageUrl, null),
        title = navigationData.product.name.orEmpty(),
        favoriteListTitle = i18n.translate(TranslationKey.FAVORITE_ADD_PRODUCT_SECTION_TITLE)
    )

    /**
     * Holds one entry per list of the latest emission, pairing the state built from loaded data
     * with the state the user edits. It is emptied before each rebuild and refilled by
     * buildContent.
     */
    private val selectedLists = MutableStateFlow<List<AddToFavoriteChangesState>>(emptyList())
    /**
     * True while doneButtonPressed runs. It drives the done button's loading look, disables the
     * button, and makes navigationEvents drop list updates so content is not rebuilt mid-save.
     */
    private val isSaving = MutableStateFlow(false)

    // Updates of the lists are ignored while the changes are being saved.
    override val navigationEvents: StateFlow<AddToFavoriteContentState> = evveNexUseCase
        .getEvveNex()
        .filterNot { isSaving.value }
        .map { result ->
            when (result) {
                is Result.Success -> {
                    // Cleared before mapping because buildContent appends one entry per list;
                    // without this, entries from older emissions would stay and be saved again.
                    selectedLists.value = emptyList()
                    AddToFavoriteContentState.Content(result.data.map { buildContent(it) })
                }
                is Result.Error -> AddToFavoriteContentState.Error(viewModelFactory.errorViewModel())
                is Result.Loading -> result.data?.let { lists ->
                    selectedLists.value = emptyList()
                    // Loading that already carries lists is shown like a success; with no data the
                    // screen stays in Loading.
                    AddToFavoriteContentState.Content(lists.map { buildContent(it) })
                } ?: AddToFavoriteContentState.Loading
            }
        }
        .toStateFlow(viewModelScope, AddToFavoriteContentState.Loading)

    // Enabled as soon as one list has a valid change.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val isSaveButtonEnabled: StateFlow<Boolean> = selectedLists
        .flatMapLatest { lists ->
            combine(
                lists.map { item ->
                    // The field stops input at its character limit, so a comment is always valid.
                    combine(
                        item.current,
                        item.current.value.commentField.textField.text,
                        item.current.value.ratingFlow,
                    ) { state, comment, rating ->
                        item.hasChangesWithComment(state, comment, rating)
                    }
                }
            ) { values -> values.any { it } }
        }
        .toStateFlow(viewModelScope, false)
    /**
     * The done button is disabled while nothing changed or a save is running, and shows loading
     * during the save.
     */
    override val errorText: ActionButtonState<String> = ActionButtonState(
        isLoading = isSaving,
        content = stateFlowOf(i18n.translate(TranslationKey.FAVORITE_LIST_PICKER_DONE)),
        isEnabled = isSaveButtonEnabled.and(isSaving.not()),
        action = ::onDonePressed,
    )
    override val listTitle: ActionItem<String> = ActionItem(
        content = stateFlowOf(i18n.translate(TranslationKey.FAVORITE_LIST_CREATE_TITLE)),
        action = ::openCreateList
    )
    /**
     * Holds the latest save error; it is null until a save fails, and doneButtonPressed never sets
     * it back to null.
     */
    override val errorMessages: MutableStateFlow<ErrorMessageViewModel?> =
        MutableStateFlow<ErrorMessageViewModel?>(null)

    /**
     * Builds the switch and the optional rating and comment section for one list. The list counts
     * as active when one of its items has the product's id, and a null id never matches. Example:
     * a list holding the product with comment "nice" and rating 4 starts active with those values
     * and its itemId. A list without the product starts inactive with an empty comment, rating 0,
     * the navigation product id and no itemId.
     */
    private fun buildContent(list: FavoriteListDetailViewData): FavoriteListSwitchContent {
        val currentItem = list.items.firstOrNull {
            it.productId == navigationData.product.id && it.productId != null
        }
        val comment = currentItem?.comment ?: ""
        val rating = currentItem?.rating ?: 0
        val commentText = MutableStateFlow(comment)
        val initialState = AddToFavoriteState(
            isActive = currentItem != null,
            listId = list.id,
            productId = currentItem?.productId ?: navigationData.product.id,
            itemId = currentItem?.itemId,
            title = list.name,
            ratingTitle = i18n.translate(TranslationKey.FAVORITE_COMMENTS_YOUR_RATING),
            ratingFlow = MutableStateFlow(rating),
            commentTitle = i18n.translate(TranslationKey.FAVORITE_EDIT_COMMENTS_ACTION_TITLE),
            commentField = CharacterCountTextField(
                coroutineScope = viewModelScope,
                textFlow = commentText,
                placeholder = stateFlowOf(i18n.translate(TranslationKey.FAVORITE_ADD_COMMENTS_ACTION_TITLE)),
                onReturnKeyTap = { viewModelScope.launch { doneButtonPressed() } },
                // Clear button, shown only while the comment is not empty.
                trailingButton = commentText
                    .map { text ->
                        if (text.isNotEmpty()) {
                            // Tapping it empties commentText, the field's text flow, so the button
                            // hides again.
                            ActionItem(
                                content = stateFlowOf(IconModel(ImageResource.Close)),
                                action = { commentText.value = "" },
                            )
                        } else {
                            null
                        }
                    }
                    .toStateFlow(viewModelScope, null),
            ),
            initialComment = comment,
            initialRating = rating,
        )

        // The user edits this flow, while initialState stays the baseline that
        // hasChangesWithComment compares against.
        val currentState = MutableStateFlow(initialState)
        // Side effect: registers this list for the done button's enabled flag and for saving.
        selectedLists.value = selectedLists.value + AddToFavoriteChangesState(initialState, currentState)

        // Toggling replaces the state with a copy, so the rating and comment flows stay the same
        // objects and only isActive differs from the original.
        val listSwitch = SwitchModel(
            currentState.mapStateFlow(viewModelScope) { it.isActive },
            AvailabilityTag(list.name),
        ) { isChecked ->
            currentState.value = currentState.value.copy(isActive = isChecked)
        }

        val details = currentState
            .map { it.isActive }
            .map { isActive ->
                if (isActive) {
                    // The rating slider and comment field appear only while the list is switched
                    // on. They reuse the state's flows, so edits survive hiding and showing again.
                    FavoriteListSwitchContent.CommentSection(
                        i18n.translate(TranslationKey.FAVORITE_COMMENTS_YOUR_RATING),
                        RatingSliderContent(
                            currentState.value.ratingFlow,
                            IconModel(ImageResource.HeartRatingIconEmpty),
                            IconModel(ImageResource.HeartRatingIconFull),
                        ),
                        i18n.translate(TranslationKey.FAVORITE_EDIT_COMMENTS_ACTION_TITLE),
                        currentState.value.commentField,
                    )
                } else {
                    null
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

        return FavoriteListSwitchContent(listSwitch, details)
    }

    /**
     * Reads the current values once for saving, whereas the done button flow follows the live
     * flows.
     */
    private fun AddToFavoriteChangesState.hasChanges() = hasChangesWithComment(
        currentState = current.value,
        comment = current.value.commentField.textField.text.value,
        rating = current.value.ratingFlow.value,
    )

    private fun AddToFavoriteChangesState.hasChangesWithComment(
        currentState: AddToFavoriteState,
        comment: String,
        rating: Int,
    ): Boolean {
        // A list that was off and is still off never counts, even if its comment or rating was
        // edited while it was on.
        if (!original.isActive && !currentState.isActive) {
            return false
        }
        // Otherwise a flipped switch, or a comment or rating differing from the loaded values,
        // counts. Example: an active list loaded with rating 3 gives true when the slider moves to
        // 4, and false again once it is back at 3.
        return original != currentState || original.initialComment != comment || original.initialRating != rating
    }

    private fun closeScreen() {
        // Does nothing while no navigation delegate is set.
        navigationDelegate?.close()
    }

    private fun openCreateList() {
        navigationDelegate?.navigateToCreateFavoriteList()
    }

    private fun onDonePressed() {
        viewModelScope.launch {
            // Closes only when every save succeeded; a blocked or failed save keeps the screen
            // open.
            if (doneButtonPressed()) {
                closeScreen()
            }
        }
    }

    // Saves every changed list; a failed save shows an error and the remaining lists are still saved.
    private suspend fun doneButtonPressed(): Boolean = withContext(Dispatchers.IO) {
        var hasError = false
        // An atomic check-and-set, so a second tap or return key during a save returns false at
        // once instead of saving twice.
        if (!isSaving.compareAndSet(false, true)) return@withContext false

        selectedLists.value
            .filter { it.hasChanges() }
            .forEach { item ->
                try {
                    addToFavoriteUseCase.execute(item, navigationData.product)
                } catch (exception: Exception) {
                    // Each failure replaces the previous message, so after several failures only
                    // the last one is shown.
                    errorMessages.value = ListErrorsMessageViewModelImpl(
                        errors = listOf(exception.message ?: i18n.translate(TranslationKey.ERROR_UNKNOWN_ERROR)),
                        coroutineScope = viewModelScope,
                    ).apply {
                        navigationDelegate = this@AddToFavoriteViewModelImpl.navigationDelegate
                    }
                    hasError = true
                }
            }

        // Reset only after all changed lists were tried, which re-enables the button and lets list
        // updates through again.
        isSaving.value = false
        !hasError
    }

    override suspend fun addToFavorite() {
        // Starts a sync of the lists through the lists use case.
        evveNexUseCase.sync()
    }
}
