package app.settings3

import app.callback2.ErrorListener
import app.prefs.ListenablePrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun ListenablePrefs.safeBooleanFlow(
    key: String,
    crashReportingService: ErrorListener,
): Flow<Boolean?> = flow {
    // Report first, then remove, then observe again. Re-observing before the remove would hit the
    // same mismatch, and collectors would not get a clean flow afterwards.
    try {
        emitAll(observeBooleanFlow(key))
    } catch (e: ClassCastException) {
        crashReportingService.onError(SharedPreferencesTypeMismatchException(key, "Boolean", e))
        remove(key)
        emitAll(observeBooleanFlow(key))
    }
}

fun ListenablePrefs.safeStringFlow(
    key: String,
    crashReportingService: ErrorListener,
): Flow<String?> = flow {
    try {
        emitAll(observeStringFlow(key))
    } catch (e: ClassCastException) {
        crashReportingService.onError(SharedPreferencesTypeMismatchException(key, "String", e))
        remove(key)
        emitAll(observeStringFlow(key))
    }
}
