/*
 * Builds the share sheet from its navigation data. It offers a cancel button plus share and revoke
 * buttons, each with translated text and an icon, all fixed at construction. Share forwards the
 * list id, name and any existing link to the share dialog. Revoke passes the list id to
 * openFavoriteList, and cancel closes the sheet. Every action goes through navigationDelegate and
 * does nothing while that delegate is null.
 */
package app.favorite.share

import app.resources5.ImageResource
import app.translation.TranslationKey
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.MutableStateFlow
import tags.AvailabilityTag
import icons.IconModel
import i18n.I18n
import org.koin.core.component.KoinComponent
import buttons.ButtonModel as ActionItem

class ShareFavoriteListSheetPresenterImpl(
    private val navigationData: ShareFavoriteListSheetNavigationData,
    private val i18N: I18n,
    private val listId: String = navigationData.listId,
) : ShareFavoriteListSheetPresenter(), KoinComponent {

    override val cancelButton: ActionItem<String> = ActionItem(
        content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CANCEL)),
        action = ::onCancelClick,
    )

    private val shareButton = ActionItem(
        content = stateFlowOf(
            AvailabilityTag(
                text = i18N.translate(TranslationKey.FAVORITE_LIST_SHARE_SHARE_BUTTON),
                icon = IconModel(ImageResource.ShareIcon),
            )
        ),
        action = ::onShareClick,
    )

    private val revokeButton = ActionItem(
        content = stateFlowOf(
            AvailabilityTag(
                text = i18N.translate(TranslationKey.FAVORITE_LIST_SHARE_REVOKE_BUTTON),
                icon = IconModel(ImageResource.Stop),
            )
        ),
        isEnabled = MutableStateFlow(navigationData.shareableLink != null),
        action = ::onRevokeClick,
    )

    override val buttons: List<ActionItem<AvailabilityTag>> =
        listOf(shareButton, revokeButton)

    override val message: String = i18N.translate(TranslationKey.FAVORITE_LIST_SHARE)

    private fun onShareClick() {
        navigationDelegate?.openShareDialog(
            ShareFavoriteListDialogNavigationData(
                favoriteListId = navigationData.listId,
                favoriteListName = navigationData.listName,
                shareableLink = navigationData.shareableLink,
            )
        )
    }

    private fun onRevokeClick() {
        navigationDelegate?.openFavoriteList(RevokeFavoriteListDialogNavigationData(navigationData.listId))
    }

    private fun onCancelClick() {
        navigationDelegate?.close()
    }
}
