/*
 * Turns the cart service's streams into the flow wrappers that the store layer reads. Two quantity
 * streams are converted map by map into ItemsInCartViewData. The result stream of an add-or-update
 * request is converted into SkuResult values. Each adapter class implements Flow directly.
 * Collecting one collects its upstream through an emitter that converts each value and forwards
 * it, so nothing is buffered, dropped or filtered.
 */
package app.bridges

import app.account.CartService
import app.cart.model.CartTotals
import app.magento.rest.ErrorMessageResolver
import app.store2.CartStateProvider
import app.store2.FlowWrapper
import app.store2.ItemsInCartViewData
import app.store2.Screen
import app.store2.SkuResult
import app.store2.toFlowWrapper
import app.task.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.ProductViewData

class CartServiceBridgeImpl(
    private val cartService: CartService,
    private val httpErrorMapper: ErrorMessageResolver
) : CartStateProvider {

    /**
     * Each SKU-to-quantity map from observeQuantities becomes one ItemsInCartViewData. Every
     * collection of the returned flow starts its own collection of the upstream.
     */
    override fun observeSelection(): FlowWrapper<ItemsInCartViewData> =
        QuantityFlow(
            cartService.observeQuantities()
                .toFlow()
        ).toFlowWrapper()

    /**
     * Uses the same per-map conversion as observeSelection, but reads from observeQuantitiesOut.
     */
    override fun observeFavorites(): FlowWrapper<ItemsInCartViewData> =
        OptimisticQuantityFlow(
            cartService.observeQuantitiesOut()
                .toFlow()
        ).toFlowWrapper()

    override fun addToCart(
        productViewData: ProductViewData,
        quantity: Int,
        screen: Screen
    ): FlowWrapper<SkuResult> =
        AddToCartFlow(
            with(ViewDataMapper) {
                // addOrUpdate runs as soon as addToCart is called, not when the returned flow is
                // collected. Only the mapping of its results waits for collection.
                // ViewDataMapper's toProductItem and toScreen are in scope through the with block.
                cartService.addOrUpdate(
                    productViewData.sku,
                    quantity,
                    toProductItem(productViewData),
                    toScreen(screen)
                )
            }.toFlow(),
            this@CartServiceBridgeImpl,
            productViewData
        ).toFlowWrapper()

    /**
     * Branches are checked in order. A result that is not both terminal and holding a value falls
     * to the error branches, even when its errors list is empty. For example, product name "Lamp"
     * with resolver text "Try again" gives ErrorResult("Lamp : Try again"). A null message in the
     * middle branch is concatenated as the text "null".
     */
    private fun resolveAddToCartResult(
        result: Result<CartTotals>,
        productViewData: ProductViewData
    ): SkuResult = when {
        // The success result lists the SKUs of every item in the returned totals, not only the SKU
        // that was just added.
        result.isTerminal && result.value != null ->
            SkuResult.SuccessResult(result.value.items.map { it.sku })

        // This error code shows the first error's own message instead of the mapped one
        result.errors.firstOrNull()?.code == 1234 ->
            SkuResult.ErrorResult(
                productViewData.name + " : " + result.errors.firstOrNull()?.message
            )

        else ->
            SkuResult.ErrorResult(
                productViewData.name + " : " + httpErrorMapper.resolveErrorCode(result.errors)
            )
    }

    private class QuantityFlow(
        private val upstream: Flow<Map<String, Int>>
    ) : Flow<ItemsInCartViewData> {
        override suspend fun collect(collector: FlowCollector<ItemsInCartViewData>) {
            upstream.collect(QuantityEmitter(collector))
        }

        private class QuantityEmitter(
            private val collector: FlowCollector<ItemsInCartViewData>
        ) : FlowCollector<Map<String, Int>> {
            override suspend fun emit(value: Map<String, Int>) {
                collector.emit(ItemsInCartViewData(value))
            }
        }
    }

    private class OptimisticQuantityFlow(
        private val upstream: Flow<Map<String, Int>>
    ) : Flow<ItemsInCartViewData> {
        override suspend fun collect(collector: FlowCollector<ItemsInCartViewData>) {
            upstream.collect(OptimisticQuantityEmitter(collector))
        }

        private class OptimisticQuantityEmitter(
            private val collector: FlowCollector<ItemsInCartViewData>
        ) : FlowCollector<Map<String, Int>> {
            override suspend fun emit(value: Map<String, Int>) {
                collector.emit(ItemsInCartViewData(value))
            }
        }
    }

    /**
     * Keeps the bridge so that its emitter can call the outer class's private
     * resolveAddToCartResult. Keeps the product so that error text can be prefixed with the
     * product's name.
     */
    private class AddToCartFlow(
        private val upstream: Flow<Result<CartTotals>>,
        private val bridge: CartServiceBridgeImpl,
        private val productViewData: ProductViewData
    ) : Flow<SkuResult> {
        override suspend fun collect(collector: FlowCollector<SkuResult>) {
            upstream.collect(AddToCartEmitter(collector, bridge, productViewData))
        }

        private class AddToCartEmitter(
            private val collector: FlowCollector<SkuResult>,
            private val bridge: CartServiceBridgeImpl,
            private val productViewData: ProductViewData
        ) : FlowCollector<Result<CartTotals>> {
            /**
             * Every upstream result, interim or final, is forwarded as exactly one SkuResult.
             */
            override suspend fun emit(value: Result<CartTotals>) {
                collector.emit(bridge.resolveAddToCartResult(value, productViewData))
            }
        }
    }
}
