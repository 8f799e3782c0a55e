/*
 * Builds a stream of product view data for promotion offers the current user qualifies for.
 * Promotions and the user profile are combined into a list of eligible offers, which is resolved
 * into products by SKU, with each matching product's bonus points adjusted by its offer. A new
 * offer list replaces any product fetch still running for the previous one, and results without
 * data become empty lists.
 */
package app.offers

import resultflow.combineResults
import resultflow.mapResult
import app.member.InspireMemberStatus
import app.productsearch.sku.ProductsBySkuUseCase
import result.Result
import result.dataOrNull
import app.cyviza.UserPromotionsRepository
import app.userprofile.UserProfileUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import promotions.UserPromotionsResponse.Offer
import search.viewdata.ProductViewData

class PromotionOffersUseCaseImpl(
    userPromotionRepository: UserPromotionsRepository,
    userProfileUseCase: UserProfileUseCase,
    private val productsBySkuUseCase: ProductsBySkuUseCase,
    private val promotionQualifierUseCase: OfferRules,
): PromotionUseCase {

    /**
     * Emits only when the eligible offer list changes, so identical upstream emissions do not
     * start a new product fetch.
     */
    private val exclusiveOffers: Flow<List<Offer>> =
        combineResults(
            userPromotionRepository.getUserPromotions(),
            userProfileUseCase.userProfile(),
        ) { response, profile ->
            val offers = response.promotions.filter {
                promotionQualifierUseCase.isEligibleTarget(it)
            }.let {
                // Exclusive offers are only kept for enrolled Inspire members
                if (profile.inspireMemberStatus == InspireMemberStatus.INSCRIT) {
                    it
                } else emptyList()
            }

            offers
        }.map { result ->
            result.dataOrNull().orEmpty()
        }.distinctUntilChanged()

    /**
     * flatMapLatest cancels the fetch for an older offer list as soon as a newer one arrives.
     */
    override fun getOffers(): Flow<List<ProductViewData>> = exclusiveOffers.flatMapLatest { offers ->
        offerProducts(offers)
    }.map { result ->
        result.dataOrNull().orEmpty()
    }

    private fun offerProducts(offers: List<Offer>): Flow<Result<List<ProductViewData>, Throwable>> {
        // With duplicate SKUs the last offer wins, and offers without a SKU share a null key that
        // is left out of the fetch.
        val offerBySku = offers.associateBy(keySelector = { it.identification?.sku })
        val skuList = offerBySku.keys.filterNotNull()

        // With no SKUs, one empty success is emitted without calling the product search.
        return if (skuList.isEmpty()) {
            flowOf(Result.Success(emptyList()))
        } else {
            // Error emissions are dropped here, so only successful product results reach the
            // caller.
            productsBySkuUseCase.getProducts(skuList, skuList.size)
                .filterNot { it.isError }
                .mapResult { data ->
                    val products = data.items.filterIsInstance<ProductViewData>()

                    applyOffersToProducts(products, offerBySku)
                }
        }
    }

    /**
     * Example: offers for SKUs A and B, with products A and C returned, give A with adjusted bonus
     * points and C unchanged.
     */
    private fun applyOffersToProducts(
        products: List<ProductViewData>,
        offersBySku: Map<String?, Offer>
    ): List<ProductViewData> = products.map { product ->
        offersBySku[product.sku]?.let { offer ->
            val newBonusPoints = promotionQualifierUseCase.adjustBonusPoints(
                offer = offer,
                bonusPoints = product.bonusPoints,
            )

            product.copy(bonusPoints = newBonusPoints)
        } ?: product
    }
}
