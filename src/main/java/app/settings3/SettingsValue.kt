/*
 * Adds a one-off read through the storage bridge to the read and write contract.
 */
package app.settings3

import app.store2.KeyValueStorageBridge

sealed interface SettingsValue<T> : WritableSettingsValue<T> {
    fun readValue(bridge: KeyValueStorageBridge): T?
}
