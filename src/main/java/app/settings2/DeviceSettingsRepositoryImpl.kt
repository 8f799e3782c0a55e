/*
 * Serves typed settings as flows read from preferences, filling gaps from a key-value store and
 * then from each setting's default. get wraps the preferences flow so that every null it emits is
 * replaced before it reaches the collector. update writes straight to preferences.
 */
package app.settings2

import app.callback2.ErrorListener
import app.prefs.ListenablePrefs
import app.settings3.SettingsDefaults
import app.settings3.WritableSettingsValue
import app.store2.KeyValueStorageBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingsRepositoryImpl(
    private val settings: ListenablePrefs,
    private val crashReportingService: ErrorListener,
    private val keyValueStorageBridge: KeyValueStorageBridge,
) : SettingsRepository {

    override fun <T> get(settingsValue: SettingsDefaults<T>): Flow<T> {
        // The source flow is built by read when get is called, and every collection of the
        // returned flow collects that same source.
        return GetSettingFlow(
            source = settingsValue.read(settings, crashReportingService),
            settingsValue = settingsValue,
        )
    }

    override fun <T> update(settingsValue: WritableSettingsValue<T>, value: T) {
        settingsValue.writeValue(settings, value)
    }

    /**
     * Inner so that the collector it creates can reach the repository's preferences and key-value
     * store.
     */
    private inner class GetSettingFlow<T>(
        private val source: Flow<T?>,
        private val settingsValue: SettingsDefaults<T>,
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(SettingMapCollector(collector, settingsValue))
        }
    }

    private inner class SettingMapCollector<T>(
        private val collector: FlowCollector<T>,
        private val settingsValue: SettingsDefaults<T>,
    ) : FlowCollector<T?> {
        override suspend fun emit(value: T?) {
            // Missing values fall back to the key-value storage (copied into settings), then to the default
            val valueResult = value ?: settingsValue.readValue(
                keyValueStorageBridge,
            )?.also {
                // A value found in the key-value store is written into preferences before it is
                // emitted.
                settingsValue.writeValue(settings, it)
            } ?: settingsValue.defaultValue
            collector.emit(valueResult)
        }
    }
}
