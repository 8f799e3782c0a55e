package app.offers

import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * Cards arrive wrapped in Result, so a failure is emitted as a value.
 */
interface InspireCloudCardsRepository {
    val cloudCards: Flow<Result<CocktailResponse, Throwable>>
    val primaryCardNumber: Flow<String>

    suspend fun refresh()
}
