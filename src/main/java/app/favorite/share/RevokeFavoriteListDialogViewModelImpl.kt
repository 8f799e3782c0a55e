/*
 * Drives the revoke-sharing confirmation dialog. Its texts come from I18n, the primary button runs
 * revokeFavoriteList, and the cancel button only closes the dialog. A shared loading flow shows
 * the spinner and disables the primary button while the revoke chain runs in viewModelScope.
 */
package app.favorite.share

import app.favorite.detail.WishlistApi
import app.resources5.ImageResource
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import buttons.ButtonModel
import brarivex.EvveNexUseCase
import flow.extensions.not
import flow.extensions.stateFlowOf
import i18n.I18n
import org.koin.core.component.KoinComponent
import viewmodel.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RevokeFavoriteListDialogViewModelImpl(
    private val navigationData: RevokeFavoriteListDialogNavigationData,
    private val favoriteListDetailUseCase: WishlistApi,
    private val evveNexUseCase: EvveNexUseCase,
    private val i18N: I18n

) : NavigationDialogViewModel(), KoinComponent {

    /**
     * Feeds both isLoading and, negated, isEnabled of the primary button, so the button reports
     * itself disabled for the whole revoke run.
     */
    private val loading = MutableStateFlow(false)
    override val dialogStyle = ImageResource.AlertRound

    override val title = i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_DIALOG_REVOKE_TITLE)

    override val message = i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_DIALOG_REVOKE_MESSAGE)

    override val primaryButton = ActionButtonState(
        isLoading = loading,
        content = stateFlowOf(i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_DIALOG_REVOKE_BUTTON)),
        isEnabled = !loading,
        action = ::revokeFavoriteList
    )

    override val cancelButton = ButtonModel(
        content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CANCEL)),
        action = ::closeDialog
    )

    private fun closeDialog() {
        navigationDelegate?.close()
    }

    /**
     * Revokes the list's sharing, then refreshes it and syncs all lists. Any failure goes to
     * errorNavigationDelegate, with a translated message when the exception has none.
     */
    private fun revokeFavoriteList() {
        viewModelScope.launch {
            loading.value = true
            try {
                val id = navigationData.favoriteListId
                // Order matters: the detail refresh and the sync run only after revokeSharing
                // returns, and an exception at any step skips the steps after it.
                favoriteListDetailUseCase.revokeSharing(id)
                favoriteListDetailUseCase.refreshFavoriteListDetail(id)
                evveNexUseCase.sync()
            } catch (e: Exception) {
                errorNavigationDelegate?.showMessage(
                    e.message ?: i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_ERROR)
                )
            } finally {
                // Runs on success and on failure, so the dialog always closes; on failure the
                // error message is shown first, and loading is reset last.
                navigationDelegate?.close()
                loading.value = false
            }
        }
    }
}
