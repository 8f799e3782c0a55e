/*
 * Declares a suspending step that takes a change-tracking favorite state and a product.
 */
package app.favorite2

import search.viewdata.ProductViewData

interface AddToFavoriteChangesUseCase {
    suspend fun execute(state: AddToFavoriteChangesState, productViewData: ProductViewData)
}
