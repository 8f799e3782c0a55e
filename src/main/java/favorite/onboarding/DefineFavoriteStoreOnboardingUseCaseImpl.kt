/*
 * Builds view data for the favorite-store onboarding screen from a stream of stores and the id
 * stream in primaryCardNumber, and passes store choices to the selection listener. The streams are
 * combined, an optional lookup by that id may replace the store, and the resulting store's type
 * picks the translated texts. selectStore does not write to the emitted flow itself.
 */
package favorite.onboarding

import i18n.I18n
import app.offers.InspireCloudCardsRepository
import app.store2.StoreRepository
import app.store2.StoreSelectionListener
import app.store2.StoreSelection
import app.translation.TranslationKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class DefineFavoriteStoreOnboardingUseCaseImpl(
    private val i18N: I18n,
    private val storeServiceBridge: StoreRepository,
    private val currentStoreServiceBridge: StoreSelectionListener,
    private val myOffersUseCase: InspireCloudCardsRepository
) : DefineFavoriteStoreOnboarding {

    override fun selectStore(storeId: String) {
        currentStoreServiceBridge.onStoreSelected(storeId = storeId)
    }

    override fun getSuggestedFavoriteStore(): Flow<DefineFavoriteStoreViewData> {
        // combine waits until both sources have emitted once, then re-emits the latest pair
        // whenever either changes.
        return storeServiceBridge.getStores().combine(myOffersUseCase.primaryCardNumber) { currentStore, storeId ->
            currentStore to storeId
        }.flatMapLatest { (currentStore, storeId) ->
            // Prefer the store behind the id unless it is missing or unavailable
            if (!storeId.isNullOrEmpty() && currentStore.type != StoreSelection.FAVORITE) {
                // flatMapLatest cancels this lookup when a newer pair arrives. Example: id "42"
                // with a non-favorite store yields store 42 if it exists and is not UNAVAILABLE,
                // else the combined store. A null or empty id, or a FAVORITE store, skips the
                // lookup.
                storeServiceBridge.getStore(storeId).map { storeFromId ->
                    storeFromId.takeIf { it != null && it.type != StoreSelection.UNAVAILABLE } ?: currentStore
                }
            } else flowOf(currentStore)
        }.map { storeDetected ->
            val title: String = when (storeDetected.type) {
                StoreSelection.UNAVAILABLE -> i18N.translate(key = TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_UNAVAILABLE_TITLE)
                StoreSelection.FAVORITE -> i18N.translate(key = TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_SUCCESS_TITLE)
                else -> i18N.translate(key = TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_TITLE)
            }

            // The description is null only for FAVORITE, because the other branches take the
            // string returned by translate.
            val description: String? = when (storeDetected.type) {
                StoreSelection.UNAVAILABLE -> i18N.translate(key = TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_UNAVAILABLE_DESCRIPTION)
                StoreSelection.FAVORITE -> null
                else -> i18N.translate(TranslationKey.DEFINE_FAVORITE_STORE_ONBOARDING_DESCRIPTION)
            }

            // currentStore holds the detected store, which is the looked-up store when the swap
            // happened.
            DefineFavoriteStoreViewData(
                title = title,
                description = description,
                currentStore = storeDetected
            )
        }
    }
}
