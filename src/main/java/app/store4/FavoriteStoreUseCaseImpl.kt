/*
 * Builds the home-screen store card from the selected store, the device distance source and a
 * one-minute tick. getFavoriteOrClosestStore combines these three flows. For each combination it
 * either produces an unavailable placeholder or builds full view data, deriving status, status
 * text, icon, headline and distance in turn. The status is computed before the text because the
 * text depends on it. Selecting a store only forwards the id to the selection listener.
 */
package app.store4

import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEmpty
import app.resources5.ImageResource
import app.store2.CurrentStore
import app.store2.LocationDistanceSource
import app.store2.OptionalLocation
import app.store2.StoreRepository
import app.store2.StoreSelection
import app.store2.StoreSelectionListener
import app.time.createPeriodicTicker
import app.translation.TranslationKey
import app.store4.StoreListItem.StoreViewData.StoreStatus
import kotlin.time.Duration.Companion.minutes

class FavoriteStoreUseCaseImpl(
    private val i18N: I18n,
    private val storeServiceBridge: StoreRepository,
    private val currentStoreServiceBridge: StoreSelectionListener,
    private val locationServiceBridge: LocationDistanceSource,
    private val storeDistanceUseCase: StoreDistanceUseCase,
    private val storeScheduleUseCase: StoreScheduleUseCase
) : FavoriteStore {

    override fun setFavoriteStore(storeId: String) {
        // Delegates directly to the selection listener; nothing here validates storeId or emits a
        // new item itself.
        currentStoreServiceBridge.onStoreSelected(storeId)
    }

    override fun getFavoriteOrClosestStore(): Flow<StoreListItem> {
        val currentStores = storeServiceBridge.getStores()
        // Falls back to "no location" when the location flow emits nothing
        val optionalDeviceLocations = locationServiceBridge.flowOfDistances().onEmpty {
            emit(OptionalLocation.NoneLocation)
        }
        // Re-evaluates the store status every minute
        val tick = createPeriodicTicker(1.minutes)

        // combine emits nothing until each of the three flows has emitted at least once, then
        // emits on every new value from any of them using the latest of the others. The tick value
        // is ignored and only forces the status and status text to be rebuilt.
        // distinctUntilChanged then drops items equal to the previous one, so a tick that changes
        // nothing produces no emission.
        return combine(currentStores, optionalDeviceLocations, tick) { store, optionalDeviceLocation, _ ->
            if (store.type == StoreSelection.UNAVAILABLE) {
                buildUnavailableStoreData()
            } else {
                buildStoreViewData(store, optionalDeviceLocation)
            }
        }.distinctUntilChanged()
    }

    /**
     * Returns the unavailable placeholder instead of full data when id or name is missing, so
     * StoreViewData always receives a non-null id and name.
     */
    private suspend fun buildStoreViewData(
        currentStore: CurrentStore,
        optionalDeviceLocation: OptionalLocation
    ): StoreListItem {
        val id = currentStore.id
        val name = currentStore.name
        if (id == null || name == null || currentStore.type == StoreSelection.UNAVAILABLE) {
            return buildUnavailableStoreData()
        }
        val status = computeStoreStatus(currentStore)
        val statusText = computeStatusText(currentStore, status)
        // Only FAVORITE counts as favorite; every other available type gets the pin icon and the
        // nearest-store headline.
        val isFavoriteStore = currentStore.type == StoreSelection.FAVORITE
        val leading = if (isFavoriteStore) ImageResource.FavoriteStoreSelected else ImageResource.StorePin
        val headline =
            if (isFavoriteStore) i18N.translate(TranslationKey.HOME_FAVORITE_STORE_TITLE) else i18N.translate(TranslationKey.HOME_NEAREST_STORE_TITLE)
        // May be null when the device location or store coordinates are missing, and is passed
        // into the view data as is.
        val distanceText = storeDistanceUseCase.getDistanceText(currentStore, optionalDeviceLocation)

        return StoreListItem.StoreViewData(
            id = id,
            icon = leading,
            title = headline,
            type = currentStore.type,
            name = name,
            banner = currentStore.banner,
            distanceToUser = distanceText,
            statusText = statusText,
            status = status,
            hasTopPicks = currentStore.hasTopPicks
        )
    }

    private fun buildUnavailableStoreData() =
        StoreListItem.UnavailableViewData(ImageResource.FavoriteStore, i18N.translate(TranslationKey.HOME_NEAREST_STORE_UNAVAILABLE_TITLE))

    /**
     * Closed shows today's opening hour and open shows today's closing hour, each falling back to
     * a text without a time when the schedule returns null; temporarily closed has a single fixed
     * text.
     */
    private suspend fun computeStatusText(currentStore: CurrentStore, status: StoreStatus): String =
        when (status) {
            StoreStatus.CLOSED -> {
                val openingTime = storeScheduleUseCase.getTodayOpeningHour(currentStore)
                if (openingTime != null) {
                    i18N.translate(TranslationKey.HOME_STORE_CLOSED_TEXT_TODAY, "time" to openingTime)
                } else {
                    i18N.translate(TranslationKey.HOME_STORE_CLOSED_TEXT)
                }
            }
            StoreStatus.OPEN -> {
                val closingTime = storeScheduleUseCase.getTodayClosingHour(currentStore)
                if (closingTime != null) {
                    i18N.translate(TranslationKey.HOME_STORE_OPEN_TEXT, "time" to closingTime)
                } else {
                    i18N.translate(TranslationKey.HOME_STORE_OPEN_TEXT_UNKNOWN_TIME)
                }
            }
            StoreStatus.TEMPORARILY_CLOSED -> i18N.translate(TranslationKey.HOME_STORE_TEMPORARILY_CLOSED)
        }

    /**
     * Checks run in order and the first true one wins, so TEMPORARILY_CLOSED takes precedence over
     * OPEN, and CLOSED is the fallback when neither holds.
     */
    private suspend fun computeStoreStatus(currentStore: CurrentStore): StoreStatus = when {
        storeScheduleUseCase.isCurrentStoreAvailable(currentStore) -> StoreStatus.TEMPORARILY_CLOSED
        storeScheduleUseCase.isStoreOpen(currentStore) -> StoreStatus.OPEN
        else -> StoreStatus.CLOSED
    }
}
