/*
 * Stores any value type as a JSON string under its key, encoding with the given serializer on
 * write and decoding each string the string stream emits.
 */
package app.settings3

import app.callback2.ErrorListener
import app.prefs.ListenablePrefs
import app.store2.KeyValueStorageBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

abstract class SerializableSettingsValue<T : Any>(
    val serializer: KSerializer<T>,
) : KeyedSettingsValue<T>() {
    override fun read(settings: ListenablePrefs, crashReportingService: ErrorListener): Flow<T?> {
        return settings.safeStringFlow(key, crashReportingService).map { value ->
            if (value != null) {
                // Decoding errors are not caught here, unlike the type mismatches handled inside
                // safeStringFlow, so malformed JSON fails the collector's flow.
                Json.decodeFromString(serializer, value)
            } else {
                null
            }
        }
    }

    // Serialized values are not read through the bridge.
    override fun readValue(bridge: KeyValueStorageBridge): T? {
        return null
    }

    override fun writeValue(settings: ListenablePrefs, value: T) {
        settings.putString(key, Json.encodeToString(serializer, value))
    }
}
