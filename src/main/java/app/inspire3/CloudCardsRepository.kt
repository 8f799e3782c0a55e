package app.inspire3

import api.models.DalleLiaResponse
import app.cache.CachePolicy.CachePolicyMode
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * A cards repository whose cached responses can be dropped through clear(), with requestType
 * naming a cache policy mode.
 */
interface CloudCardsRepository : CacheClearable {
    /**
     * Observes the current user's Inspire cloud cards.
     *
     * The returned Flow emits Result values containing either an DalleLiaResponse describing the user's cards
     * or a Throwable describing any error that occurred while obtaining the data.
     */
    fun getCyviZaCards(requestType: CachePolicyMode): Flow<Result<DalleLiaResponse, Throwable>>
}
