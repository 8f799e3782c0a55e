/*
 * Wires an AutoCompleteTextView to Places search and moves a GoogleMap camera to the chosen place.
 * bindSearch installs a PlacesAutocompleteAdapter for the given bounds plus two entry points:
 * tapping a suggestion fetches that prediction's place, and the keyboard search action requests
 * predictions and fetches the first. Both paths go through fetchPlace with the adapter's session
 * token, then showPlace animates the camera and resets that token. Only success listeners are
 * attached, so a failed request leaves the map and token unchanged.
 */
package storelocator2

import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import app.analytics3.CheckoutTracker
import app.model4.CoordinatesBounds
import app.resources4.AppScope
import app.session2.ScreenCallbacks
import app.ui3.EditTextHelper
import app.util2.StringUtils

class PlacesSearchController(private val autoCompleteTextView: AutoCompleteTextView) {
    /**
     * Must be assigned before showPlace runs, since reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: CheckoutTracker
    lateinit var locationTracker: ScreenCallbacks
    /**
     * May stay null; showPlace then skips the camera move but still resets the session token.
     */
    var map: GoogleMap? = null

    private val placesClient: PlacesClient = Places.createClient(autoCompleteTextView.context)

    /**
     * Same Canada restriction, bias and session token as the adapter's filtering, so these
     * requests belong to the current session.
     */
    private fun requestPredictions(query: String, placesAdapter: PlacesAutocompleteAdapter, bounds: RectangularBounds) {
        val autocompleteRequest = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(bounds)
            .setCountries("ca")
            .setSessionToken(placesAdapter.getSessionToken())
            .setQuery(query)
            .build()

        placesClient.findAutocompletePredictions(autocompleteRequest)
            .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                onPredictionsReceived(placesAdapter, response)
            }
    }

    private fun onPredictionsReceived(
        placesAdapter: PlacesAutocompleteAdapter,
        response: FindAutocompletePredictionsResponse
    ) {
        // An empty response ends the search: no fetch, no camera move and no token reset.
        if (response.autocompletePredictions.isNotEmpty()) {
            // Use the first prediction's place ID
            val placeId = response.autocompletePredictions[0].placeId
            fetchPlace(placeId, placesAdapter)
        }
    }

    init {
        AppScope.get().injectMembers(this)
    }

    private fun fetchPlace(placeId: String, placesAdapter: PlacesAutocompleteAdapter) {
        // showPlace reads the location field from this list.
        val placeRequest = FetchPlaceRequest.builder(
            placeId,
            listOf(
                Place.Field.ID,
                Place.Field.DISPLAY_NAME,
                Place.Field.ADDRESS_COMPONENTS,
                Place.Field.LOCATION
            )
        ).setSessionToken(placesAdapter.getSessionToken()).build()

        placesClient.fetchPlace(placeRequest)
            .addOnSuccessListener { response: FetchPlaceResponse ->
                onPlaceFetched(placesAdapter, response)
            }
    }
    private fun onPlaceFetched(placesAdapter: PlacesAutocompleteAdapter, response: FetchPlaceResponse) {
        showPlace(response.place, placesAdapter)
    }


    private fun showPlace(place: Place, placesAdapter: PlacesAutocompleteAdapter) {
        analyticsService.trackPromoDismissed()

        map?.let { googleMap ->
            place.location?.let { latLng ->
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            }
        }

        // Reset only after a successful fetch, ending the session the predictions and this fetch
        // shared.
        placesAdapter.resetSessionToken()
    }

    fun bindSearch(googleApiClient: GoogleApiClient, latitudeLongitudeBounds: CoordinatesBounds) {
        // RectangularBounds.newInstance takes the southwest corner first, then the northeast one.
        val southwest = LatLng(latitudeLongitudeBounds.southWest.latitude, latitudeLongitudeBounds.southWest.longitude)
        val northeast = LatLng(latitudeLongitudeBounds.northEast.latitude, latitudeLongitudeBounds.northEast.longitude)
        val bounds = RectangularBounds.newInstance(southwest, northeast)

        // Each bindSearch call makes a new adapter, with its own session token, captured by both
        // listeners below.
        val placesAdapter = PlacesAutocompleteAdapter(autoCompleteTextView.context, bounds)
        autoCompleteTextView.setAdapter(placesAdapter)

        autoCompleteTextView.setOnItemClickListener { _, _, position, _->
            fetchPlace(placesAdapter.getItem(position).placeId2, placesAdapter)
            ViewHelper.closeSoftInput(autoCompleteTextView.context)
        }

        autoCompleteTextView.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Any search action closes the drop-down, even when the query turns out blank.
                autoCompleteTextView.dismissDropDown()

                val query = view.text.toString()
                if (StringUtils.isNotBlank(query)) {
                    requestPredictions(query, placesAdapter, bounds)
                    ViewHelper.closeSoftInput(autoCompleteTextView.context)
                    // True marks the action handled; a blank query or any other action falls
                    // through to false, so default editor handling runs.
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        EditTextHelper.configure(autoCompleteTextView)
    }

}
