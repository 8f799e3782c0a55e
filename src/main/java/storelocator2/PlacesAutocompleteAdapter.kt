/*
 * Feeds an AutoCompleteTextView with Google Places predictions limited to Canada and biased toward
 * the given bounds. The Filter's performFiltering calls queryPredictions, wraps each prediction in
 * a PredictionItem, and publishResults swaps in the new list that getCount and getItem read. The
 * session token is shared with PlacesSearchController through getSessionToken, and
 * resetSessionToken replaces it once a place has been fetched, so later typing starts a new
 * session.
 */
package storelocator2

import android.content.Context
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.TimeUnit

internal class PlacesAutocompleteAdapter(context: Context, private val bounds: RectangularBounds) : ArrayAdapter<PlacesAutocompleteAdapter.PredictionItem>(context, android.R.layout.simple_list_item_1), Filterable {

    /**
     * Backs getCount and getItem instead of ArrayAdapter's own list, and is only ever replaced
     * whole, in publishResults.
     */
    private var predictions: List<PredictionItem> = ArrayList()

    private val placesClient: PlacesClient = Places.createClient(context)

    private var sessionToken: AutocompleteSessionToken

    init {
        sessionToken = AutocompleteSessionToken.newInstance()
    }

    /**
     * Blocks for up to 60 seconds, which is allowed here only because Filter runs performFiltering
     * on a worker thread; Tasks.await throws on the main thread. A timeout, interruption or failed
     * task goes to the catch and yields an empty list.
     */
    private fun queryPredictions(query: CharSequence): List<AutocompletePrediction> {
        val autocompleteRequest = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setCountries("ca")
            .setSessionToken(sessionToken)
            .setQuery(query.toString())
            .build()

        val autocompletePredictions = placesClient.findAutocompletePredictions(autocompleteRequest)

        try {
            Tasks.await(
                autocompletePredictions,
                60,
                TimeUnit.SECONDS
            )
        } catch (e: Exception) {
            Log.e("PlacesAutocomplete", "Error fetching predictions: ${e.message}", e)
            return ArrayList()
        }

        return if (autocompletePredictions.isSuccessful) {
            autocompletePredictions.result.autocompletePredictions
        } else {
            Log.e("PlacesAutocomplete", "Predictions request was not successful: ${autocompletePredictions.exception?.message}")
            ArrayList()
        }
    }

    fun getSessionToken() = sessionToken

    override fun getCount() = predictions.size

    override fun getItem(position: Int) = predictions[position]

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // A null constraint leaves results with null values and count 0.
            constraint?.let { query ->
                val predictionsQueried = queryPredictions(query)
                val items = predictionsQueried.map { prediction -> PredictionItem(prediction) }.toList()
                results.apply {
                    values = items
                    count = items.size
                }
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            (results?.values as? List<PredictionItem>)?.let { predictions = it }
            // Null values keep the old predictions, yet count is then 0, so the list is
            // invalidated rather than refreshed.
            if (results != null && results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    fun resetSessionToken() {
        sessionToken = AutocompleteSessionToken.newInstance()
    }

    class PredictionItem(private val prediction: AutocompletePrediction) {

        val placeId2: String
            get() = prediction.placeId

        /**
         * simple_list_item_1 rows and the completed field text both come from toString, so both
         * show the primary text; null asks for no style on matched characters.
         */
        override fun toString(): String {
            return prediction.getPrimaryText(null).toString()
        }
    }
}
