/*
 * Formats the distance from the device to a store as kilometres with two decimals. It gives null
 * when either position is unknown.
 */
package app.store4

import app.store2.CurrentStore
import app.store2.Location as GeoPoint
import app.store2.LocationDistanceSource
import app.store2.OptionalLocation
import kotlin.math.round

class StoreDistanceUseCaseImpl(private val locationServiceBridge: LocationDistanceSource) :
    StoreDistanceUseCase {

    /**
     * Rounds to hundredths of a kilometre, then joins the integer part with a zero-padded
     * two-digit fraction. For example, 1050 m becomes 1.05; the fraction 0.05 times 100 rounds to
     * 5, which is padded to "05", giving "1.05 km".
     */
    private fun formatDistance(distanceInMeters: Float): String =
        (round(distanceInMeters / 1000F * 100) / 100.0).let { "${it.toInt()}.${round((it - it.toInt()) * 100).toInt().toString().padStart(2, '0')} km" }

    override fun getDistanceText(store: CurrentStore, optionalDeviceLocation: OptionalLocation): String? {
        // Returns null without any distance lookup when the device location value is missing.
        val deviceLocationOrNull = optionalDeviceLocation.value ?: return null
        val latitude = store.latitude
        val longitude = store.longitude
        // Either store coordinate being null also yields null, so formatting only runs when both
        // positions are known.
        return if (latitude == null || longitude == null) {
            null
        } else {
            val storeLocation = GeoPoint(latitude, longitude)
            val distanceInMeters = locationServiceBridge.distanceBetween(deviceLocationOrNull, storeLocation)
            formatDistance(distanceInMeters)
        }
    }
}
