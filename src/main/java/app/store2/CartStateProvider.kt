package app.store2

import search.viewdata.ProductViewData

/**
 * Interface for managing shopping cart operations and state.
 * 
 * This interface provides methods to observe cart selections and favorites,
 * as well as to add products to the shopping cart.
 */
interface CartStateProvider {
    /**
     * Observes the current selection of items in the shopping cart.
     *
     * @return A [FlowWrapper] that emits [ItemsInCartViewData].
     */
    fun observeSelection(): FlowWrapper<ItemsInCartViewData>

    /**
     * Observes the current list of favorite items.
     *
     * @return A [FlowWrapper] that emits [ItemsInCartViewData] representing favorite items.
     */
    fun observeFavorites(): FlowWrapper<ItemsInCartViewData>

    /**
     * Adds a product to the shopping cart.
     *
     * @param productViewData The product to add to the cart
     * @param quantity The quantity to add
     * @param screen The screen from which the product is added
     * @return A [FlowWrapper] that emits [SkuResult] indicating success or error
     */
    fun addToCart(productViewData: ProductViewData, quantity: Int, screen: Screen): FlowWrapper<SkuResult>
}
