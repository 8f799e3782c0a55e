/*
 * Passes navigation data to a fragment as a JSON string in its arguments, under the single key
 * "serializedData", and reads that string back; decoding it is left to the caller.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

fun <ND> Fragment.withNavigationData(navigationData: ND, serializationStrategy: SerializationStrategy<ND>): Fragment {
    val serializedData = Json.encodeToString(serializationStrategy, navigationData)

    // Replaces any arguments bundle the fragment already had, not just this key.
    arguments = Bundle().apply {
        putString("serializedData", serializedData)
    }

    return this
}

/**
 * Throws IllegalStateException when either the arguments or the key are absent.
 */
val Fragment.extraSerializedData: String get() = arguments?.getString("serializedData") ?: error("Missing navigation data")

/**
 * The JSON that withNavigationData stored; the same rule as extraSerializedData.
 */
fun Fragment.getNavigationData(): String = extraSerializedData
