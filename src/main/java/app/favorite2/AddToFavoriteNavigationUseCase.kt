/*
 * Declares a suspending entry point that routes a product toward favoriting, given an optional
 * navigator.
 */
package app.favorite2

import app.kiosk.search.ListNavigator
import search.viewdata.ProductViewData

interface AddToFavoriteNavigationUseCase {
    suspend fun tryAndAddToFavorite(itemViewData: ProductViewData, navigationDelegate: ListNavigator?)
}
