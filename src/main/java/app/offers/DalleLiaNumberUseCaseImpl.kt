/*
 * Merges cached cloud cards with a title and subtitle stream into one card number stream, then
 * wraps each non-null number in view data with display spacing.
 */
package app.offers

import app.inspire3.CloudCardsRepository
import app.store2.StoreMapView
import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import result.Result

internal class DalleLiaNumberUseCaseImpl(
    private val inspireCloudCardsRepository: CloudCardsRepository,
    private val dalleLiaServiceBridge: StoreMapView
) : BalanceStateProvider {
    override fun getBalanceStates(): Flow<CardNumberViewData?> {
        // combine emits only after every source has emitted once, so the null emitted by onStart
        // lets the cloud cards alone produce a value.
        val primaryCardNumberFlow: Flow<String?> = combine(
            inspireCloudCardsRepository.getCyviZaCards(CachePolicy.CachePolicyMode.USE_CACHE),
            dalleLiaServiceBridge.getTitle().onStart<String?> { emit(null) },
            dalleLiaServiceBridge.getSubtitle().onStart<String?> { emit(null) }
        ) { inspireResponse, primaryValue, fallbackValue ->
            // The first cloud card wins, then fallbackValue, then primaryValue
            when (inspireResponse) {
                is Result.Success -> inspireResponse.data.cards.firstOrNull()?.cardNumber ?: fallbackValue ?: primaryValue
                else -> fallbackValue ?: primaryValue
            }
        }
        // A null card number stays null instead of becoming view data.
        return primaryCardNumberFlow.map { cardNumber -> cardNumber?.let { formatCardNumber(it) } }
    }

    private fun formatCardNumber(rawCardNumber: String): CardNumberViewData {
        // Numbers shorter than 20 characters are shown as they are.
        val maskedCardNumber = if (rawCardNumber.length < 20) {
            rawCardNumber
        } else {
            buildString {
                rawCardNumber.forEachIndexed { index, char ->
                    append(char)
                    // A 20-character number splits into groups of 6, 3, 3, 3, 4 and 1 characters;
                    // characters after index 19 get no spaces.
                    if (index == 5 || index == 8 || index == 11 || index == 14 || index == 18) append(' ')
                }
            }
        }
        return CardNumberViewData(formattedCardNumber = maskedCardNumber,rawCardNumber = rawCardNumber )
    }

}
