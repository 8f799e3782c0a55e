// Stand-in for the Places SDK's model classes (com.google.android.libraries.places, not usable
// here: its served versions pull Compose 1.10). Only the members that the store search calls.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

class RectangularBounds private constructor(val southwest: LatLng, val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng) = RectangularBounds(southwest, northeast)
    }
}

class AutocompletePrediction(val placeId: String, private val primaryText: String) {
    fun getPrimaryText(style: CharacterStyle?): SpannableString {
        val text = SpannableString(primaryText)
        // Styles the whole text; the SDK styles only the parts that match the query.
        if (style != null) text.setSpan(style, 0, text.length, 0)
        return text
    }
}

class Place(val id: String?, val displayName: String?, val location: LatLng?) {
    enum class Field { ID, DISPLAY_NAME, ADDRESS_COMPONENTS, LOCATION }
}
