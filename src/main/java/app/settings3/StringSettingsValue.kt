/*
 * Stores a string setting under its key, streaming changes with type-mismatch recovery and writing
 * directly.
 */
package app.settings3

import app.callback2.ErrorListener
import app.prefs.ListenablePrefs
import app.store2.KeyValueStorageBridge
import kotlinx.coroutines.flow.Flow

abstract class StringSettingsValue : KeyedSettingsValue<String>() {
    override fun read(settings: ListenablePrefs, crashReportingService: ErrorListener): Flow<String?> {
        return settings.safeStringFlow(key, crashReportingService)
    }

    override fun readValue(bridge: KeyValueStorageBridge): String? {
        // Passing null as the fallback makes a missing key read as null, matching the contains
        // check in the boolean variant.
        return bridge.getString(key, null)
    }

    override fun writeValue(settings: ListenablePrefs, value: String) {
        settings.putString(key, value)
    }
}
