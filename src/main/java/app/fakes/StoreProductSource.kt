package app.fakes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.store4.StoreRepository
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData

/**
 * Fake repository that ignores the store id and always emits the same two sample products once,
 * then completes.
 */
class StoreProductSource : StoreRepository {
    /**
     * storeId is never read. Every call returns an equal pair, and both slots are non-null even
     * though the type allows null.
     */
    override fun observeStore(storeId: String): Flow<Pair<ProductViewData?, ProductViewData?>> {
        // flowOf emits a single value and completes, so collectors never see later updates. The
        // two entries differ in id, code, ratings, prices and format; url is blank in both.
        return flowOf(
            Pair(
                first = ProductViewData(
                    id = "1",
                    code = "1234",
                    nom = "Wine",
                    sommaire = "Produit Cellier",
                    achatInfo = null,
                    contexteAchatProduit = null,
                    brandAverageRating = 4.1,
                    numberOfRatings = 4,
                    millesime = "1969",
                    prix = 100.00,
                    prixCaisse = 200.00,
                    prixLitre = 100.00,
                    url = "",
                    description = "Red wine",
                    imageUri = null,
                    badge = null,
                    filListe = listOf(),
                    brand = "Tokebac",
                    format = "473 ml",
                    ficheTechnique = null,
                    analyticsData = ProductAnalyticsViewData(categoryId = null, familyId = null, trendItems = emptyList()),
                    isPrickedAsAGoodDeal = null,
                    canBeAddedAsLoyaltyEntry = false,
                    isbn = true,
                ),
                second = ProductViewData(
                    id = "2",
                    code = "5678",
                    nom = "Beer",
                    sommaire = "Produit Cellier Beer",
                    achatInfo = null,
                    contexteAchatProduit = null,
                    brandAverageRating = 4.5,
                    numberOfRatings = 10,
                    millesime = "2020",
                    prix = 50.00,
                    prixCaisse = 75.00,
                    prixLitre = 25.00,
                    url = "",
                    description = "Craft beer",
                    imageUri = null,
                    badge = null,
                    filListe = listOf(),
                    brand = "Brewland",
                    format = "355 ml",
                    ficheTechnique = null,
                    analyticsData = ProductAnalyticsViewData(categoryId = null, familyId = null, trendItems = emptyList()),
                    isPrickedAsAGoodDeal = null,
                    canBeAddedAsLoyaltyEntry = false,
                    isbn = true,
                ),
            )
        )
    }
}
