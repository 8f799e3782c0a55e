package app.injection8

import android.app.Activity
import android.content.Intent
import app.json.DataSerialization
import app.serialization.SerializerSaver

internal fun <ND> Intent.putSerializedData(navigationData: ND, serializationStrategy: SerializerSaver<in ND>) = putExtra(
    "serializedData",
    DataSerialization.encode(serializationStrategy, navigationData)
)

/**
 * Throws when putSerializedData was never called on the intent. Check hasSerializedData first when
 * the data is optional.
 */
internal fun Activity.getSerializedData() = intent.getStringExtra("serializedData")
    ?: error("Missing navigation data")

internal fun Activity.hasSerializedData() = intent.getStringExtra("serializedData") != null
