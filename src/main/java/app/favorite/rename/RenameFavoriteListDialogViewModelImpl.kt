/*
 * Backs the rename dialog with a shared name flow. The text field writes into that flow, and the
 * save button's enabled state is derived from it and from a saving flag. Pressing save calls the
 * wishlist API's createList with the list id and current name. A non-null result is exposed as an
 * error view model and the button is re-enabled. Otherwise the list detail is refreshed, the flag
 * is cleared, the dialog closes and a sync runs last.
 */
package app.favorite.rename

import i18n.I18n
import app.translation.TranslationKey
import androidx.compose.ui.text.input.ImeAction
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.ListErrorsMessageViewModelImpl
import viewmodel.viewModelScope
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import components.TextField
import app.favorite.detail.WishlistApi
import flow.extensions.and
import flow.extensions.mapStateFlow
import flow.extensions.not
import flow.extensions.stateFlowOf
import brarivex.EvveNexUseCase

class RenameFavoriteListDialogViewModelImpl(
    private val navigationData: RenameFavoriteListDialogNavigationData,
    // Use cases
    private val favoriteListDetailUseCase: WishlistApi,
    private val evveNexUseCase: EvveNexUseCase,
    // Utils
    i18N: I18n,
) : RenameFavoriteListDialogViewModel(),
    KoinComponent {

    /**
     * Seeded from the navigation data; it is the text field's text flow and the source of the
     * button's enabled state.
     */
    private val favoriteListName = MutableStateFlow(navigationData.initialName)
    /**
     * True while a save is in flight; it drives the button's loading state and disables it.
     */
    private val saving = MutableStateFlow(false)

    init {
        // Keeps the list name within 40 characters
        viewModelScope.launch {
            favoriteListName.collectLatest {
                // Writing back a shorter value triggers one more emission, which is already short
                // and unchanged, so the loop settles. For example, 45 characters become 40.
                favoriteListName.value = it.take(40)
            }
        }
    }

    override val title: String = i18N.translate(TranslationKey.FAVORITE_LIST_RENAME_TITLE)

    override val formState = TextField(
        textFlow = favoriteListName,
        placeholder = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_CREATE_PLACEHOLDER)),
        keyboardReturnKeyType = stateFlowOf(ImeAction.Done),
        transformText = { input -> input.take(40) },
    )
    override val nameField = ActionButtonState(
        isLoading = saving,
        content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_SAVE)),
        isEnabled = favoriteListName.mapStateFlow(viewModelScope) { it.isNotBlank() }.and(!saving),
        action = { renameButton() },
    )
    override val error = MutableStateFlow<ErrorMessageViewModel?>(null)

    private fun renameButton() {
        // Closing clears this view model, so the launch does not take its scope's cancellation.
        viewModelScope.launch(NonCancellable) {
            saving.value = true
            // A non-null result is the failure to display; null means the rename succeeded.
            val result = favoriteListDetailUseCase.createList(navigationData.listId, favoriteListName.value)
            if (result != null) {
                error.value = ListErrorsMessageViewModelImpl(
                    listOf(result),
                    coroutineScope = viewModelScope,
                ).apply {
                    // Hands the error view model this dialog's navigation delegate.
                    navigationDelegate = this@RenameFavoriteListDialogViewModelImpl.navigationDelegate
                }
                // Cleared before returning so the button becomes enabled again for a retry.
                saving.value = false
                return@launch
            }
            favoriteListDetailUseCase.refreshFavoriteListDetail(navigationData.listId)
            saving.value = false
            // Does nothing when no navigator is attached.
            navigationDelegate?.close()
            // Sync is triggered only after the dialog has been asked to close.
            evveNexUseCase.sync()
        }
    }
}
