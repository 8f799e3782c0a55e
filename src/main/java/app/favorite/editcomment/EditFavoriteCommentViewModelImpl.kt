/*
 * Drives the screen that edits a favorite item's rating and comment. Two mutable flows hold the
 * rating and comment, seeded from the navigation data, and the init block wires them into the
 * slider, the text field and a derived enabled flag. A save, started from the button or the
 * keyboard's return key, sends both values through the wishlist API, calls sync on the EvveNex use
 * case, and then closes the screen through the navigation delegate. Back closes without saving.
 */
package app.favorite.editcomment

import buttons.ButtonModel
import app.catalog.ViewModelFactory
import app.favorite.detail.WishlistApi
import i18n.I18n
import icons.IconModel
import app.pilot.accessibility.PilotAccessibilityInfo
import app.resources5.ImageResource
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.CharacterCountTextField
import com.norvabex.mobile.common.viewmodels.shared.RatingSliderContent
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import brarivex.EvveNexUseCase
import flow.extensions.and
import flow.extensions.not
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import viewmodel.viewModelScope

/**
 * Koin builds this with the navigation data from toScreenData; the factory and translations are
 * only used inside init and are not kept.
 */
class EditFavoriteCommentViewModelImpl(
    private val navigationData: EditFavoriteCommentNavigationData,
    private val favoriteListDetailUseCase: WishlistApi,
    private val evveNexUseCase: EvveNexUseCase,
    viewModelFactory: ViewModelFactory,
    i18N: I18n
) : EditFavoriteCommentViewModel(), KoinComponent {

    override val toolbar: ToolbarViewModelImpl

    override val noInternetViewModel: NoInternetViewModel

    override val yourRatingTitle: String
    override val ratingField: RatingSliderContent
    override val commentField: CharacterCountTextField
    override val saveButton: ActionButtonState<String>

    // True while the changes are being saved; drives the save button's progress state
    private val isSaveEnabledState = MutableStateFlow(false)
    /**
     * Whether the edits can be saved, derived from commentSaveEnabledFlow; starts as false.
     */
    private val isSaveEnabledStateFlow: StateFlow<Boolean>

    /**
     * Holds the comment text; the text field writes into it and the clear button resets it to
     * empty.
     */
    private val commentState = MutableStateFlow(navigationData.initialComment)
    /**
     * Shared with the slider, which reads and updates it.
     */
    private val ratingState = MutableStateFlow(navigationData.initialRating)

    init {
        val titleFlow = i18N.translate(TranslationKey.FAVORITE_COMMENTS_EDIT_TITLE).stateFlowOf()
        val backIcon = IconModel(ImageResource.Back).stateFlowOf()

        // Plain string used as the back button's accessibility label.
        val accessibility = i18N.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY)

        toolbar = ToolbarViewModelImpl(
            title = titleFlow,
            leftButton = ButtonModel(
                content = backIcon,
                accessibilityInfo = PilotAccessibilityInfo(label = accessibility).stateFlowOf()
            ) { onBackClick() })

        // Offline banner bound to this view model's scope.
        noInternetViewModel = viewModelFactory.noInternetViewModel(viewModelScope)

        yourRatingTitle = i18N.translate(TranslationKey.FAVORITE_COMMENTS_YOUR_RATING)

        val emptyHeartIcon = IconModel(ImageResource.HeartRatingIconEmpty)
        val fullHeartIcon = IconModel(ImageResource.HeartRatingIconFull)

        ratingField = RatingSliderContent(
            rating = ratingState,
            emptyIcon = emptyHeartIcon,
            fullIcon = fullHeartIcon,
        )

        val saveTitle = i18N.translate(TranslationKey.BUTTON_SAVE).stateFlowOf()

        val commentActionTitle = i18N.translate(TranslationKey.FAVORITE_EDIT_COMMENTS_ACTION_TITLE).stateFlowOf()

        // Offers a clear button only while there is text; tapping it empties commentState, which
        // maps back to null and hides the button.
        val clearCommentTrailingAction = commentState
            .map { comment ->
                if (comment.isNotEmpty()) {
                    ButtonModel(content = IconModel(ImageResource.Close).stateFlowOf()) {
                        commentState.value = ""
                    }
                } else {
                    null
                }
            }
            .stateInWhileSubscribed(viewModelScope, initialValue = null)

        // The return key starts the same save as the button, but through the checks in
        // onCommentAction.
        commentField = CharacterCountTextField(
            textFlow = commentState,
            coroutineScope = viewModelScope,
            onReturnKeyTap = { onCommentAction() },
            placeholder = commentActionTitle,
            trailingButton = clearCommentTrailingAction,
        )

        // Saving is allowed only when something changed and the comment is within its length limit
        val commentSaveEnabledFlow =
            combine(commentState, ratingState, commentField.limitState) { comment, rating, limitState ->

                (comment != navigationData.initialComment
                        || rating != navigationData.initialRating)
                        && limitState != CharacterCountTextField.LimitState.ERROR
            }

        // Example: initial rating 3 and comment "ok"; moving the slider to 4 makes this true, and
        // moving it back to 3 makes it false again unless the comment also changed.
        isSaveEnabledStateFlow = commentSaveEnabledFlow.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = false
        )

        // Disabled while a save runs, so extra taps during a save are ignored; isLoading shows
        // progress over the same period.
        saveButton = ActionButtonState(
            isLoading = isSaveEnabledState,
            content = saveTitle,
            isEnabled = isSaveEnabledStateFlow and isSaveEnabledState.not(),
            action = {
                onSaveClick()
            }
        )
    }

    /**
     * The keyboard does not go through the button's isEnabled, so the same checks are repeated
     * here: no save when nothing changed, the comment is over its limit, or a save is already
     * running.
     */
    private fun onCommentAction() {
        if (!isSaveEnabledStateFlow.value || isSaveEnabledState.value) return
        viewModelScope.launch {
            saveChanges()
        }
    }

    /**
     * Relies on the button's isEnabled to block taps when saving is not allowed.
     */
    private fun onSaveClick() {
        viewModelScope.launch {
            saveChanges()
        }
    }

    /**
     * Closes without saving, so edits held in the flows are dropped.
     */
    private fun onBackClick() {
        navigationDelegate?.close()
    }

    /**
     * Sends the current flow values, not the initial ones; itemId and listId pick the entry to
     * update.
     */
    private suspend fun saveChanges() {
        // Marks the save as running, which disables the button and shows progress.
        isSaveEnabledState.value = true

        favoriteListDetailUseCase.updateFavoriteItem(
            itemId = navigationData.itemId,
            rating = ratingState.value,
            comment = commentState.value,
            listId = navigationData.listId
        )

        // Called only after the update call has returned.
        evveNexUseCase.sync()

        // Clears the running flag before the screen closes.
        isSaveEnabledState.value = false
        navigationDelegate?.close()
    }
}
