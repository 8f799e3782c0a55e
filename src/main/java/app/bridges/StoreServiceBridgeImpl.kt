/*
 * Implements StoreRepository by adapting two account-layer services into store2 models. Each
 * method converts its source stream to a Flow, maps every emitted item into a CurrentStore or a
 * plain value, then wraps the result as a FlowWrapper. Schedule conversion is shared: mapSchedule
 * converts the regular and special hours lists item by item through mapDailyHours. getStores
 * tolerates a missing store item by producing null fields, while getStore falls back to the
 * UNAVAILABLE_STORE constant.
 */
package app.bridges

import app.account.CartGateway
import app.account.CurrentStoreService
import app.attribute.StoreDailySchedule as DailySchedule
import app.attribute.StoreSchedule as Schedule
import app.store2.CurrentStore
import app.store2.FlowWrapper
import app.store2.StoreDailySchedule
import app.store2.StoreRepository
import app.store2.StoreSchedule
import app.store2.StoreSelection
import app.store2.toFlowWrapper
import storelocator3.CurrentStoreData
import kotlinx.coroutines.flow.map

class StoreServiceBridgeImpl(
    private val storeService: CartGateway,
    private val currentStoreService: CurrentStoreService,
) : StoreRepository {

    /**
     * Copies the six day fields by position, so the argument order must match the
     * StoreDailySchedule constructor, since no argument is named.
     */
    private fun mapDailyHours(javaDailySchedule: DailySchedule): StoreDailySchedule {
        return StoreDailySchedule(
            javaDailySchedule.dayLabel,
            javaDailySchedule.date,
            javaDailySchedule.openHour,
            javaDailySchedule.closeHour,
            javaDailySchedule.openHourFormatted,
            javaDailySchedule.closeHourFormatted
        )
    }

    /**
     * Keeps the order and length of both the regular and special hours lists; an empty source list
     * yields an empty list.
     */
    private fun mapSchedule(javaSchedule: Schedule): StoreSchedule {
        return StoreSchedule(
            javaSchedule.regularHours.map { mapDailyHours(it) },
            javaSchedule.specialHours.map { mapDailyHours(it) },
        )
    }


    /**
     * The name stream comes directly from storeService.getCartId(id), only converted to a
     * FlowWrapper.
     */
    override fun getStoreName(id: String): FlowWrapper<String> {
        return storeService.getCartId(id).toFlow().toFlowWrapper()
    }

    override fun getStores(): FlowWrapper<CurrentStore> {
        return currentStoreService.currentStore()
            .toFlow()
            .map { storeData ->
                val listItem = storeData.store
                // Any store type other than the three listed, including one added later, becomes
                // UNAVAILABLE.
                val selectionType = when (storeData.type()) {
                    CurrentStoreData.CurrentStoreType.CONFIG -> StoreSelection.CONFIG
                    CurrentStoreData.CurrentStoreType.CLOSEST -> StoreSelection.CLOSEST
                    CurrentStoreData.CurrentStoreType.FAVORITE -> StoreSelection.FAVORITE
                    else -> StoreSelection.UNAVAILABLE
                }
                // The store item may be null, so every field here is nullable; hasTopPicks
                // defaults to false, and a coordinate string that fails to parse, such as "abc",
                // gives null.
                CurrentStore(
                    type = selectionType,
                    id = listItem?.title,
                    name = listItem?.name(),
                    address = listItem?.identifier,
                    city = listItem?.type,
                    banner = listItem?.image?.label,
                    temporarilyClosed = listItem?.position,
                    storeSchedule = listItem?.priceRange?.let { mapSchedule(it) },
                    latitude = listItem?.sku?.toDoubleOrNull(),
                    longitude = listItem?.subtitle?.toDoubleOrNull(),
                    hasTopPicks = listItem?.isActive ?: false
                )

            }.toFlowWrapper()
    }

    /**
     * An empty result emits the unavailable store; a found store is always reported as CONFIG.
     */
    override fun getStore(storeId: String): FlowWrapper<CurrentStore> {
        return storeService.getOptions(storeId).toFlow().map { optional ->
            var result: CurrentStore? = null
            // Only a present optional builds a store; unlike getStores, the coordinates come
            // already numeric from the details view, and the schedule is mapped without a null
            // check.
            if (optional.isPresent) {
                optional.getOrThrow().also { storeDetailsView ->
                    val listItem = storeDetailsView.storeItem
                    result = CurrentStore(
                        type = StoreSelection.CONFIG,
                        id = listItem.title,
                        name = listItem.name(),
                        address = listItem.identifier,
                        city = listItem.type,
                        banner = listItem.image?.label,
                        temporarilyClosed = listItem.position,
                        storeSchedule = mapSchedule(listItem.priceRange),
                        latitude = storeDetailsView.latitude,
                        longitude = storeDetailsView.longitude,
                        hasTopPicks = listItem.isActive
                    )
                }
            }
            result ?: CurrentStore.UNAVAILABLE_STORE
        }.toFlowWrapper()
    }
}
