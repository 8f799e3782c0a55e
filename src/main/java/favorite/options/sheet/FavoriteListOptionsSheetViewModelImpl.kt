/*
 * Builds the options sheet for one favorite list from its navigation data: a cancel button and
 * four option buttons for rename, delete, share and revoke. Each button's action forwards to the
 * navigation delegate with data taken from navigationData. The delete button's enabled state
 * follows the favorite lists use case, while the revoke button's enabled state is decided once,
 * when the sheet is built.
 */
package favorite.options.sheet

import i18n.I18n
import app.favorite.rename.RenameFavoriteListDialogNavigationData
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.resources5.ImageResource
import app.translation.TranslationKey
import buttons.ButtonModel
import tags.AvailabilityTag
import icons.IconModel
import brarivex.EvveNexUseCase
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import result.Result
import viewmodel.viewModelScope

/**
 * Options sheet for one favorite list. Every action only forwards to navigationDelegate, so
 * clicks do nothing while no delegate is attached.
 */
class FavoriteListOptionsSheetViewModelImpl(
    private val navigationData: FavoriteListOptionsSheetNavigationData,
    evveNexUseCase: EvveNexUseCase,
    i18N: I18n,
) : FavoriteListOptionsSheetBaseViewModel(), KoinComponent {

    // Deleting is only allowed when more than one favorite list exists.
    private val deleteEnabled: StateFlow<Boolean> = evveNexUseCase.getEvveNex()
        .filterNot { it.isLoading }
        .map { it is Result.Success && it.value.size > 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Fixed at construction, and shown as the sheet title through the base class.
     */
    override val listName: String = navigationData.listName

    /**
     * The label is translated once, when the view model is built.
     */
    override val cancelButton: ButtonModel<String> =
        ButtonModel(
            content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CANCEL)),
            action = ::onCancelClicked,
        )

    /**
     * This must stay declared after deleteEnabled, because properties initialize top to bottom and
     * moving it higher would read deleteEnabled before it is set. Delete stays disabled until the
     * use case gives a non-loading result. For example, a success with two lists enables it, while
     * one list or an error keeps it disabled.
     */
    override val options = listOf(
        ButtonModel(
            content = stateFlowOf(
                AvailabilityTag(
                    text = i18N.translate(TranslationKey.FAVORITE_LIST_CHANGE_NAME),
                    icon = IconModel(ImageResource.FavoriteEditIcon),
                ),
            ),
            action = ::onEditNameClicked,
        ),
        ButtonModel(
            content = stateFlowOf(
                AvailabilityTag(
                    text = i18N.translate(TranslationKey.FAVORITE_LIST_DELETE),
                    icon = IconModel(ImageResource.Trash),
                ),
            ),
            isEnabled = deleteEnabled,
            action = ::onDeleteClicked,
        ),
        ButtonModel(
            content = stateFlowOf(
                AvailabilityTag(
                    text = i18N.translate(TranslationKey.FAVORITE_LIST_SHARE_SHARE_BUTTON),
                    icon = IconModel(ImageResource.ShareIcon),
                ),
            ),
            action = ::onShareClicked,
        ),
        ButtonModel(
            content = stateFlowOf(
                AvailabilityTag(
                    text = i18N.translate(TranslationKey.FAVORITE_LIST_SHARE_REVOKE_BUTTON),
                    icon = IconModel(ImageResource.Stop),
                ),
            ),
            isEnabled = MutableStateFlow(navigationData.shareableLink != null),
            action = ::onRevokeClicked,
        ),
    )

    /**
     * Passes the current name as the dialog's initial name, along with the list id.
     */
    private fun onEditNameClicked() {
        navigationDelegate?.onRenameRequested(
            navigationData = RenameFavoriteListDialogNavigationData(
                listId = navigationData.listId,
                initialName = navigationData.listName,
            ),
        )
    }

    /**
     * Carries no list data, unlike the other actions.
     */
    private fun onDeleteClicked() {
        navigationDelegate?.onDeleteRequested()
    }

    /**
     * Passes the link as it is, so the share dialog gets null when the list has no link.
     */
    private fun onShareClicked() {
        navigationDelegate?.openShareDialog(
            navigationData = ShareFavoriteListDialogNavigationData(
                favoriteListId = navigationData.listId,
                favoriteListName = navigationData.listName,
                shareableLink = navigationData.shareableLink,
            ),
        )
    }

    /**
     * The button is only enabled when shareableLink was non-null at construction. That flag is
     * never updated here, so a link created later does not enable it. Only the list id is passed.
     */
    private fun onRevokeClicked() {
        navigationDelegate?.openFavoriteList(
            navigationData = RevokeFavoriteListDialogNavigationData(favoriteListId = navigationData.listId),
        )
    }

    /**
     * Bound to the cancel button through a function reference.
     */
    private fun onCancelClicked() {
        navigationDelegate?.close()
    }
}
