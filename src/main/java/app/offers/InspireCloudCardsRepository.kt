/*
 * Exposes offer list results and a card number as flows, with a suspending refresh.
 */
package app.offers

import kotlinx.coroutines.flow.Flow
import result.Result

interface InspireCloudCardsRepository {
    fun cloudCards(): Flow<Result<OfferListState, Throwable>>
    val primaryCardNumber: Flow<String>

    suspend fun refresh()
}
