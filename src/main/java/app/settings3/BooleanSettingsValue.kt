/*
 * Stores a boolean setting under the inherited key, read either as a change stream that recovers
 * from a wrongly typed stored value or once through the bridge.
 */
package app.settings3

import app.callback2.ErrorListener
import app.prefs.ListenablePrefs
import app.store2.KeyValueStorageBridge
import kotlinx.coroutines.flow.Flow

abstract class BooleanSettingsValue : KeyedSettingsValue<Boolean>() {
    override fun read(settings: ListenablePrefs, crashReportingService: ErrorListener): Flow<Boolean?> {
        return settings.safeBooleanFlow(key, crashReportingService)
    }

    override fun writeValue(settings: ListenablePrefs, value: Boolean) {
        settings.putBoolean(key, value)
    }

    override fun readValue(bridge: KeyValueStorageBridge): Boolean? {
        // Checking contains first lets a missing key give null rather than the false fallback, so
        // a stored false stays distinct from no value.
        return if (bridge.contains(key)) {
            bridge.getBoolean(key, false)
        } else {
            null
        }
    }
}
