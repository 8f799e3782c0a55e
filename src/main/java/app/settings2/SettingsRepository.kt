/*
 * Reads settings as flows of non-null values and writes values for writable settings.
 */
package app.settings2

import app.settings3.SettingsDefaults
import app.settings3.WritableSettingsValue
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    fun <T> get(settingsValue: SettingsDefaults<T>): Flow<T>
    fun <T> update(settingsValue: WritableSettingsValue<T>, value: T)
}
