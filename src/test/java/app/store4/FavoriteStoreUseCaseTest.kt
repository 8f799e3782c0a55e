/*
 * Tests the store card that FavoriteStoreUseCaseImpl builds from three fakes: a repository holding
 * one store, a distance source that always measures 1234 m, and a schedule with fixed answers.
 * Each test takes the first emitted item and checks its icon, distance text and status. The cases
 * are favourite versus closest icon, closed with the opening time, temporary closure, no distance
 * without a location on either side, and the placeholder for an unavailable selection.
 */
package app.store4

import app.resources5.ImageResource
import app.store2.CurrentStore
import app.store2.FlowWrapper
import app.store2.Location
import app.store2.LocationDistanceSource
import app.store2.OptionalLocation
import app.store2.StoreRepository
import app.store2.StoreSelection
import app.store2.StoreSelectionListener
import app.store4.StoreListItem.StoreViewData.StoreStatus
import i18n.I18n
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The home's store card: which store, how far, and whether it is open. */
class FavoriteStoreUseCaseTest {

    private class Texts : I18n {
        override fun translate(key: Translatable) = key.toString()
        /**
         * Appends each argument as " name=value", so a status text shows which values were passed
         * and under which names.
         */
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) =
            key.toString() + arguments.joinToString("") { " ${it.first}=${it.second}" }
        override fun translate(key: Translatable, count: Int) = "$key $count"
    }

    /** Distances as the location service measures them: metres between two points, here 1234 m. */
    private class Distances(private val device: OptionalLocation) : LocationDistanceSource {
        override fun flowOfDistances() = FlowWrapper(flowOf(device))
        override fun distanceBetween(pointA: Location, pointB: Location) = 1234f
    }

    private class Schedule(private val closedForNow: Boolean, private val open: Boolean) : StoreScheduleUseCase {
        override suspend fun isCurrentStoreAvailable(currentStore: CurrentStore) = closedForNow
        override suspend fun getTodayOpeningHour(currentStore: CurrentStore) = "9 h"
        override suspend fun getTodayClosingHour(currentStore: CurrentStore): String? = null
        override suspend fun isStoreOpen(currentStore: CurrentStore) = open
    }

    /**
     * Latitude defaults to 45.5 and can be set to null to give a store without full coordinates;
     * every other field is fixed.
     */
    private fun store(type: StoreSelection, latitude: Double? = 45.5) =
        CurrentStore(type, "23001", "Atwater", "1 rue", "Montréal", null, 0, null, latitude, -73.6, true)

    private fun useCase(store: CurrentStore, device: OptionalLocation, schedule: Schedule): FavoriteStore {
        val stores = object : StoreRepository {
            override fun getStoreName(id: String) = FlowWrapper(flowOf(store.name!!))
            override fun getStores() = FlowWrapper(flowOf(store))
            override fun getStore(storeId: String) = getStores()
        }
        val selection = object : StoreSelectionListener {
            override fun onStoreSelected(storeId: String) = Unit
        }
        val distances = Distances(device)
        // The same Distances instance feeds the use case and StoreDistanceUseCaseImpl, so both see
        // the same device location.
        return FavoriteStoreUseCaseImpl(Texts(), stores, selection, distances, StoreDistanceUseCaseImpl(distances), schedule)
    }

    private val here = OptionalLocation.SomeLocation(Location(45.49, -73.58))

    @Test
    fun favouriteStoreShowsDistanceAndClosedStatusWithOpeningTime() = runBlocking {
        val item = useCase(store(StoreSelection.FAVORITE), here, Schedule(closedForNow = false, open = false))
            .getFavoriteOrClosestStore().first() as StoreListItem.StoreViewData

        assertEquals(ImageResource.FavoriteStoreSelected, item.icon)
        // 1234 m is shown in kilometres to two decimals: 1.234 gives 1.23.
        assertEquals("1.23 km", item.distanceToUser)
        assertEquals(StoreStatus.CLOSED, item.status)
        // The opening hour "9 h" from the schedule reaches the text under the argument name time,
        // while the closing hour is null.
        assertTrue(item.statusText, item.statusText.endsWith("time=9 h"))
    }

    @Test
    fun temporaryClosureWinsOverOpeningHours() = runBlocking {
        // A closest-store selection gets the pin icon instead of the favourite one.
        val item = useCase(store(StoreSelection.CLOSEST), here, Schedule(closedForNow = true, open = true))
            .getFavoriteOrClosestStore().first() as StoreListItem.StoreViewData

        assertEquals(ImageResource.StorePin, item.icon)
        assertEquals(StoreStatus.TEMPORARILY_CLOSED, item.status)
    }

    @Test
    fun noDistanceWithoutDeviceLocationOrStoreCoordinates() = runBlocking {
        val open = Schedule(closedForNow = false, open = true)
        val noDevice = useCase(store(StoreSelection.FAVORITE), OptionalLocation.NoneLocation, open)
            .getFavoriteOrClosestStore().first() as StoreListItem.StoreViewData
        val noCoordinates = useCase(store(StoreSelection.FAVORITE, latitude = null), here, open)
            .getFavoriteOrClosestStore().first() as StoreListItem.StoreViewData

        assertNull(noDevice.distanceToUser)
        assertNull(noCoordinates.distanceToUser)
        // The missing distance leaves the status alone: the open schedule still gives OPEN.
        assertEquals(StoreStatus.OPEN, noDevice.status)
    }

    @Test
    fun unavailableSelectionGivesThePlaceholder() = runBlocking {
        val item = useCase(store(StoreSelection.UNAVAILABLE), here, Schedule(false, true))
            .getFavoriteOrClosestStore().first()

        // An unavailable selection yields the placeholder item rather than store view data, so no
        // cast is made.
        assertTrue(item is StoreListItem.UnavailableViewData)
    }
}
