/*
 * Like RefreshCacheCollector, but asks inStoreNapRepository for its offers with REFRESH_CACHE and
 * returns the first result that is not loading.
 */
package app.offers

import app.cache.CachePolicy.CachePolicyMode
import result.Result
import kotlinx.coroutines.flow.first
import promotions.UserPromotionsResponse

internal class SecondRefreshCacheCollector(
    private val useCase: MyOffersUseCaseImpl,
) {
    suspend operator fun invoke(): Result<UserPromotionsResponse, Throwable> {
        val flow =
            useCase
                .inStoreNapRepository
                .getInStoreNapOffers(CachePolicyMode.REFRESH_CACHE)
        // first() stops collection after one value and throws NoSuchElementException if only
        // loading results arrive before completion.
        return SecondRefreshFilterFlow(flow).first()
    }
}
