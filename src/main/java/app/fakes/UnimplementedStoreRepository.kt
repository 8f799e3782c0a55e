package app.fakes

import app.store2.CartStateProvider
import app.store2.FlowWrapper
import app.store2.ItemsInCartViewData
import app.store2.Screen
import app.store2.SkuResult
import search.viewdata.ProductViewData

class UnimplementedStoreRepository : CartStateProvider {
    override fun observeSelection(): FlowWrapper<ItemsInCartViewData> {
        TODO("Not yet implemented")
    }

    override fun observeFavorites(): FlowWrapper<ItemsInCartViewData> {
        TODO("Not yet implemented")
    }

    override fun addToCart(
        productViewData: ProductViewData,
        quantity: Int,
        screen: Screen
    ): FlowWrapper<SkuResult> {
        TODO("Not yet implemented")
    }
}
