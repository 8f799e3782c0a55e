/*
 * Sets the shared contract: a nullable change stream for reading and a direct write.
 */
package app.settings3

import app.callback2.ErrorListener
import app.prefs.ListenablePrefs
import kotlinx.coroutines.flow.Flow

sealed interface WritableSettingsValue<T> {
    fun read(settings: ListenablePrefs, crashReportingService: ErrorListener): Flow<T?>

    fun writeValue(settings: ListenablePrefs, value: T)
}
