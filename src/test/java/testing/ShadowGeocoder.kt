package testing

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * Test host only: a device's geocoder. Robolectric's platform has no geocode provider, so
 * Geocoder.getFromLocationName waits fifteen seconds for an answer that never comes, then fails
 * (no store is found near a postal code, and the store search finds none). This one finds the
 * [places] a test names, by postal code or name, in the query ("H2X 1Y4, Quebec, Canada").
 */
@Implements(Geocoder::class)
class ShadowGeocoder {
    companion object {
        /** Known places: a postal code or name, and its latitude and longitude (a test clears them). */
        val places = mutableMapOf<String, Pair<Double, Double>>()
    }

    @Implementation
    protected fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                                      upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) {
        val query = name.replace(" ", "").uppercase()
        listener.onGeocode(places.filterKeys { query.contains(it.replace(" ", "").uppercase()) }.map { (place, at) ->
            Address(Locale.CANADA).apply { featureName = place; latitude = at.first; longitude = at.second }
        }.take(maxResults))
    }
}
