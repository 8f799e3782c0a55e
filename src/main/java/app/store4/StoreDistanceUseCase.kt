/*
 * Contract for turning a store and an optional device location into distance text.
 */
package app.store4

import app.store2.CurrentStore
import app.store2.OptionalLocation

interface StoreDistanceUseCase {
    fun getDistanceText(store: CurrentStore, optionalDeviceLocation: OptionalLocation): String?
}
