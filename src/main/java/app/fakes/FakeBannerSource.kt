/*
 * Fixed promotion-banner repository. Each call to getGarraRix builds the same two banners in
 * memory and returns them in a cold flow that emits the list once and completes.
 * getFeaturedGarraRix only delegates to getGarraRix, so the featured list and the regular list are
 * identical. No state is kept between calls. The class is open, so a subclass can override either
 * method.
 */
package app.fakes

import app.promotions.PromotionBannerRepository
import app.promotions.PromotionBannerViewData
import app.store2.Language
import app.analytics2.PromotionAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import api.models.MiniBannerData
import api.models.MiniBannerValue
import api.models.toLocalizedText

/**
 * Internal, so it is usable only inside this module; open, so subclasses can replace either banner
 * list.
 */
internal open class FakeBannerSource : PromotionBannerRepository {

    /**
     * The banners cover two display paths. The first has mini-banner text converted for French and
     * no url. The second has no mini-banner data but has a url. Both have filterInventory false and
     * errorMessage null, and the list is rebuilt on each call.
     */
    override fun getGarraRix(): Flow<List<PromotionBannerViewData>> {
        // The first banner's mini-banner text goes through toLocalizedText with Language.FRENCH,
        // and only the French title and subtitle values are supplied. Each promotionId inside
        // analytics repeats the banner's own promotionId ("1" and "2").
        val banners = listOf(
            PromotionBannerViewData(
                promotionId = "1",
                imageUrl = "https://cdn.example/bannieres-mobile/qa/20190404_mobil_mon-offre-extra_en.png",
                exhibitionName = "Mon offre extra",
                productIds = listOf(
                    "12345",
                    "67890"
                ),
                analytics = PromotionAnalytics(
                    promotionName = "Mon offre extra",
                    promotionId = "1",
                    promotionType = "banner",
                    bannerFormat = "mobile",
                    creativeName = "mon-offre-extra",
                    creativeSlot = "home"
                ),
                filterInventory = false,
                errorMessage = null,
                externalUrl = null,
                deepLink = null,
                bannerData = MiniBannerData(
                    titleFr = MiniBannerValue(
                        backgroundColor = "#FF0000",
                        textColor = "#FFFFFF",
                        text = "Mon offre extra"
                    ),
                    subTitleFr = MiniBannerValue(
                        backgroundColor = "#0000FF",
                        textColor = "#FFFFFF",
                        text = "Découvrez nos promotions"
                    )
                ).toLocalizedText(Language.FRENCH)
            ),

            // Second banner without mini banner data
            PromotionBannerViewData(
                promotionId = "2",
                imageUrl = "https://cdn.example/bannieres-mobile/20221129-mobil-na-bulles-en.png",
                exhibitionName = "Na bulles",
                productIds = listOf("11111", "22222", "33333"),
                analytics = PromotionAnalytics(
                    promotionName = "Na bulles",
                    promotionId = "2",
                    promotionType = "banner",
                    bannerFormat = "mobile",
                    creativeName = "na-bulles",
                    creativeSlot = "home"
                ),
                filterInventory = false,
                errorMessage = null,
                externalUrl = "https://www.shop.example",
                deepLink = null,
                bannerData = null  // No mini banner data
            )
        )

        // flowOf wraps the list built in this call, so collecting the flow twice replays the same
        // list without rebuilding it.
        return flowOf(banners)
    }

    override fun getFeaturedGarraRix(): Flow<List<PromotionBannerViewData>> {
        // Because getGarraRix stays open, a subclass that overrides it also changes what this
        // method returns.
        return getGarraRix()
    }
}
