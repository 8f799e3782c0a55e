/*
 * Decides what happens when the user asks to favorite a product, based on the action state that
 * FavoriteUseCase reports. tryAndAddToFavorite reads that state once and then does one of five
 * things: it opens a request dialog, shows a configured popup, opens list creation, starts the add
 * flow, or does nothing. Navigation goes through the optional ListNavigator, so a null navigator
 * makes those branches silent. The popup branch uses the store config and the popup listener
 * instead.
 */
package app.favorite2

import app.kiosk.search.ListNavigator
import favorite.AddToFavoriteNavigationData
import favorites.FavoriteAction
import favorites.FavoriteUseCase
import app.store2.PopupMessageListener
import app.store2.PopupType
import app.store2.StoreConfigProvider
import app.store2.SystemParameterPopupViewData
import app.member.NoticeType
import search.viewdata.ProductViewData

class AddToFavoriteNavigationUseCaseImpl(
    private val favoriteUseCase: FavoriteUseCase,
    private val resourceServiceBridge: StoreConfigProvider,
    private val messageServiceBridge: PopupMessageListener,
) : AddToFavoriteNavigationUseCase {

    override suspend fun tryAndAddToFavorite(itemViewData: ProductViewData, navigationDelegate: ListNavigator?) {
        when (favoriteUseCase.addToFavoriteActionState()) {
            FavoriteAction.LOGIN -> {
                // A product without an image URL is passed on with an empty string.
                val requestData = AddToFavoriteNavigationData(itemViewData, itemViewData.imageUrl.orEmpty())
                navigationDelegate?.showRequestDialog(requestData)
            }
            FavoriteAction.INACTIVE_FUNCTIONALITY -> {
                // If no section is configured for this notice type, the method returns without
                // showing anything.
                val systemParameter = resourceServiceBridge.resolveSection(NoticeType.FAVORITE_AND_ACCOUNT_LIMITATION) ?: return
                val popupData = SystemParameterPopupViewData(
                    type = PopupType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION,
                    title = systemParameter.title,
                    message = systemParameter.description,
                )
                messageServiceBridge.showPopup(popupData)
            }
            FavoriteAction.CREATE_FAVORITE_LIST -> {
                navigationDelegate?.showCreateFavoriteList()
            }
            FavoriteAction.ADD_TO_FAVORITE -> {
                val addToFavoriteNavigationData = AddToFavoriteNavigationData(itemViewData, itemViewData.imageUrl.orEmpty())
                navigationDelegate?.startAddToFavorite(addToFavoriteNavigationData)
            }
            // No navigation and no popup happen for this state.
            FavoriteAction.NOTHING -> {
                // NOP
            }
        }
    }
}
