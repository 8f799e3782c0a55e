/*
 * Turns preference reads and change callbacks into flows, and wraps them so that a value stored
 * under the wrong type is reported, removed and then observed afresh.
 */
package app.settings3

import app.callback2.ErrorListener
import app.prefs.ListenablePrefs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun ListenablePrefs.safeBooleanFlow(
    key: String,
    crashReportingService: ErrorListener,
): Flow<Boolean?> = flow {
    // A ClassCastException from the first stream, including its initial read, lands here; after
    // reporting and removing the key, the retried stream is not guarded a second time.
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

/** The stored value now, then each change, until the collector stops (which ends the subscription). */
fun ListenablePrefs.observeBooleanFlow(key: String): Flow<Boolean?> = callbackFlow {
    // Sent before subscribing, so a collector gets the current value first; a change between this
    // read and the subscription is not delivered.
    send(getBooleanOrNull(key))
    val subscription = observeBoolean(key) { trySend(it) }
    awaitClose { subscription.deactivate() }
}

fun ListenablePrefs.observeStringFlow(key: String): Flow<String?> = callbackFlow {
    send(getStringOrNull(key))
    val subscription = observeString(key) { trySend(it) }
    awaitClose { subscription.deactivate() }
}
