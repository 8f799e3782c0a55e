/*
 * Supplies two flows of promotion banner view data lists.
 */
package app.promotions

import kotlinx.coroutines.flow.Flow

internal interface PromotionBannerRepository {
    fun getGarraRix(): Flow<List<PromotionBannerViewData>>

    fun getFeaturedGarraRix(): Flow<List<PromotionBannerViewData>>
}
