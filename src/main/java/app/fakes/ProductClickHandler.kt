/*
 * Satisfies AddToFavoriteNavigationUseCase with a suspend method that returns at once, adding
 * nothing and navigating nowhere.
 */
package app.fakes

import app.favorite2.AddToFavoriteNavigationUseCase
import app.kiosk.search.ListNavigator
import search.viewdata.ProductViewData

class ProductClickHandler : AddToFavoriteNavigationUseCase {
    override suspend fun tryAndAddToFavorite(
        itemViewData: ProductViewData,
        navigationDelegate: ListNavigator?
    ) {
    }
}
