/*
 * Runs PromotionOffersUseCaseImpl with in-memory promotions, profile and catalogue, and the real
 * OfferRules as its qualifier. offers() feeds two targeted offers (sku 1 on template D with 300
 * points, sku 2 on template C with 50) and returns the first list emitted for a given member
 * status. For enrolled members it also checks which skus reached the catalogue.
 */
package app.offers

import app.cache.CachePolicy.CachePolicyMode
import app.cyviza.UserPromotionsRepository
import app.member.InspireMemberStatus
import app.member.UserProfile
import app.productsearch.sku.ProductsBySkuUseCase
import app.userprofile.UserProfileUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import promotions.UserPromotionsResponse
import promotions.UserPromotionsResponse.Display
import promotions.UserPromotionsResponse.Identification
import promotions.UserPromotionsResponse.IncentiveValues
import promotions.UserPromotionsResponse.Offer
import promotions.UserPromotionsResponse.Specification
import promotions.UserPromotionsResponse.Value
import result.Result
import search.viewdata.BonusPoints
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData

class PromotionOffersUseCaseTest {
    /**
     * Every product starts with 5 bonus points, so a 300 in the result can only come from the
     * offer.
     */
    private fun product(sku: String) = ProductViewData(
        null, sku, "Product $sku", null, null, null, null, null, null, 10.0, null, null, null, null, null, null,
        emptyList(), null, null, null, ProductAnalyticsViewData(null, null, emptyList()), BonusPoints(5, 0, 0), null, true,
    )

    private fun offer(sku: String, gabarit: String, points: Int) = Offer(
        identification = Identification(sku = sku),
        specification = Specification(type = "Ciblé"),
        display = Display(typeGabarit = gabarit),
        values = Value(IncentiveValues("BONUS_POINTS", points = points)),
    )

    private fun offers(status: InspireMemberStatus): List<ProductViewData> {
        val promotions = UserPromotionsResponse("OK", listOf(offer("1", "GABARIT_D", 300), offer("2", "GABARIT_C", 50)))
        val profile = UserProfile(1, null, null, null, null, null, false, status, "42", null)
        // Records each list of skus sent to the catalogue, one entry per call.
        val asked = mutableListOf<List<String>>()
        val useCase = PromotionOffersUseCaseImpl(
            userPromotionRepository = object : UserPromotionsRepository {
                override fun getUserPromotions(requestType: CachePolicyMode) = flowOf(Result.Success(promotions))
                override fun clear() {}
            },
            userProfileUseCase = object : UserProfileUseCase {
                override fun userProfile() = flowOf(Result.Success(profile))
            },
            productsBySkuUseCase = object : ProductsBySkuUseCase {
                // The other catalogue call is routed to getProducts with no skus.
                override fun getInspireProducts(transactions: List<app.inspire3.ProductTransaction>) = getProducts(emptyList(), 0)
                // Answers one product for each asked sku, in the order asked, and records the
                // skus.
                override fun getProducts(skus: List<String>, pageSize: Int) = flowOf(
                    Result.Success(ItemListViewData("offers", skus.size, skus.map(::product), ItemListViewData.empty().initialSearchCriteria)),
                ).also { asked += skus }
            },
            promotionQualifierUseCase = OfferRules(),
        )
        // Enrolled members must cause a single catalogue call asking for sku 1 alone, so the
        // template C offer is left out before products are fetched.
        return runBlocking { useCase.getOffers().first() }.also { if (status == InspireMemberStatus.INSCRIT) assertEquals(listOf(listOf("1")), asked) }
    }

    @Test
    fun enrolledMembersSeeTheirTargetedOffersWithTheOfferPoints() {
        val products = offers(InspireMemberStatus.INSCRIT)
        assertEquals(listOf("1"), products.map { it.sku })
        // The one product carries the offer's 300 points in place of its own 5, with no multiplier
        // or multiple bonus.
        assertEquals(BonusPoints(300, 0, 0), products.single().bonusPoints)
    }

    @Test
    fun othersSeeNoOffer() {
        // An INITIE member gets an empty list; which skus reach the catalogue is not checked for
        // this status.
        assertEquals(emptyList<ProductViewData>(), offers(InspireMemberStatus.INITIE))
    }
}
