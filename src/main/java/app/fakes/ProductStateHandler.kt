/*
 * Satisfies AddToFavoriteChangesUseCase with an execute that returns at once and ignores both the
 * state and the product.
 */
package app.fakes

import app.favorite2.AddToFavoriteChangesState
import app.favorite2.AddToFavoriteChangesUseCase
import search.viewdata.ProductViewData

class ProductStateHandler : AddToFavoriteChangesUseCase {
    override suspend fun execute(
        state: AddToFavoriteChangesState,
        productViewData: ProductViewData
    ) {
    }
}
