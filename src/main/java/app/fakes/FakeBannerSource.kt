package app.fakes

import app.promotions.PromotionBannerRepository
import app.promotions.PromotionBannerViewData
import app.store2.Language
import app.analytics2.PromotionAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import api.models.MiniBannerData
import api.models.MiniBannerValue
import minibanner.toLocalizedText

open class FakeBannerSource : PromotionBannerRepository {

    /**
     * The banners cover two display paths. The first has mini-banner text converted for French and
     * no url. The second has no mini-banner data but has a url. Both have isFeatured false and
     * validTill null, and the list is rebuilt on each call.
     */
    override fun getGarraRix(): Flow<List<PromotionBannerViewData>> {
        val banners = listOf(
            PromotionBannerViewData(
                id = "1",
                imageUrl = "https://cdn.example/bannieres-mobile/qa/20190404_mobil_mon-offre-extra_en.png",
                label = "Mon offre extra",
                skus = listOf(
                    "12345",
                    "67890"
                ),
                analytics = PromotionAnalytics(
                    campaignName = "Mon offre extra",
                    campaignId = "1",
                    berry = "banner",
                    promotion = "mobile",
                    promotionCode = "mon-offre-extra",
                    zone1 = "home"
                ),
                isFeatured = false,
                validTill = null,
                url = null,
                imageUrlEn = null,
                miniBannerData = MiniBannerData(
                    titleFr = MiniBannerValue(
                        bg = "#FF0000",
                        txt = "#FFFFFF",
                        label = "Mon offre extra"
                    ),
                    subTitleFr = MiniBannerValue(
                        bg = "#0000FF",
                        txt = "#FFFFFF",
                        label = "Découvrez nos promotions"
                    )
                ).toLocalizedText(Language.FRENCH)
            ),

            // Second banner without mini banner data
            PromotionBannerViewData(
                id = "2",
                imageUrl = "https://cdn.example/bannieres-mobile/20221129-mobil-na-bulles-en.png",
                label = "Na bulles",
                skus = listOf("11111", "22222", "33333"),
                analytics = PromotionAnalytics(
                    campaignName = "Na bulles",
                    campaignId = "2",
                    berry = "banner",
                    promotion = "mobile",
                    promotionCode = "na-bulles",
                    zone1 = "home"
                ),
                isFeatured = false,
                validTill = null,
                url = "https://www.shop.example",
                imageUrlEn = null,
                miniBannerData = null  // No mini banner data
            )
        )

        // One emission of both banners, then the flow completes.
        return flowOf(banners)
    }

    /**
     * Returns every banner, including those with isFeatured false, as a freshly built list.
     */
    override fun getFeaturedGarraRix(): Flow<List<PromotionBannerViewData>> {
        return getGarraRix()
    }
}
