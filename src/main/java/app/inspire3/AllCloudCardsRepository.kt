package app.inspire3

import app.model.InspirePointsResponse
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Unlike CloudCardsRepository, it takes no cache policy mode, and failures arrive as Result
 * values.
 */
interface AllCloudCardsRepository : CacheClearable {
    /**
     * Observes the current user's Inspire data.
     *
     * @return A Flow that emits a Result containing the InspirePointsResponse on success or a Throwable on failure.
     */
    fun getAllCyviZaCards(): Flow<Result<InspirePointsResponse, Throwable>>
}
