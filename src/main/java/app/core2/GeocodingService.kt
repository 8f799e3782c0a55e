/*
 * Turns a free-text query into coordinates with the platform Geocoder. The lookup runs in a
 * GlobalScope coroutine on the IO dispatcher, and the result is exposed as an observable operation
 * state. Queries shaped like a Canadian postal code are rewritten first.
 */
package app.core2

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.account.GeocodingProvider
import app.model4.Coordinates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import reactive3.Observable
import reactive3.OperationState

class GeocodingService(applicationContext: Context) : GeocodingProvider {

    private val context: Context = applicationContext

    override fun geocode(query: String): Observable<OperationState<Coordinates?>> {
        val observable: Observable<OperationState<Coordinates?>> =
            GlobalScope.async {
                val normalizedQuery = normalizePostalCode(query)
                val addresses = getFromGeocoderSuspend(normalizedQuery)
                // An empty or null result list yields null coordinates rather than an error.
                val address = addresses?.getOrNull(0)
                address?.let { Coordinates(it.latitude, it.longitude) }
            }.toStateDataObservable()
        return observable
    }

    private fun normalizePostalCode(query: String): String {
        val trimmed = query.trim().replace(" ", "").uppercase()
        // For example, " h2x1y4 " becomes "H2X1Y4", matches, and is sent as "H2X 1Y4, Quebec,
        // Canada". Input that does not match is returned untouched, without trimming.
        if (trimmed.matches("^[A-Z]\\d[A-Z]\\d[A-Z]\\d$".toRegex())) {
            val formatted = "${trimmed.substring(0, 3)} ${trimmed.substring(3)}"
            return "$formatted, Quebec, Canada"
        }
        return query
    }

    private suspend fun getFromGeocoderSuspend(query: String): List<Address>? {
        return withContext(Dispatchers.IO) {
            Geocoder(context).getFromLocationName(query, 1)
        }
    }
}
