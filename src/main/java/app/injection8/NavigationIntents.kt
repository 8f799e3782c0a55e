/*
 * Stores navigation data in an intent as JSON under the "serializedData" extra and reads it back
 * from an activity's launching intent; getSerializedData throws IllegalStateException when the
 * extra is absent, so hasSerializedData lets a caller check first.
 */
package app.injection8

import android.app.Activity
import android.content.Intent
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

internal fun <ND> Intent.putSerializedData(navigationData: ND, serializationStrategy: SerializationStrategy<ND>) = putExtra(
    "serializedData",
    Json.encodeToString(serializationStrategy, navigationData)
)

internal fun Activity.getSerializedData() = intent.getStringExtra("serializedData")
    ?: error("Missing navigation data")

internal fun Activity.hasSerializedData() = intent.getStringExtra("serializedData") != null
