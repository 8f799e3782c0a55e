/*
 * Wraps a callback ConnectivityListener in a Flow and derives internet availability from the
 * states it reports.
 */
package app.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

fun observeConnectivityState(listener: ConnectivityListener): Flow<ConnectivityState> {
    // Starts at NONE, so collectors see offline until the listener reports a state.
    val state = MutableStateFlow(ConnectivityState.NONE)
    listener.subscribe { state.updateState(it) }
    return state
}

private fun MutableStateFlow<ConnectivityState>.updateState(it: ConnectivityState) {
    value = it
}

/**
 * WIFI or CELLULAR map to true and NONE maps to false.
 */
fun Flow<ConnectivityState>.isInternetAvailable(): Flow<Boolean> =
    map { connectivityState ->
        return@map connectivityState != ConnectivityState.NONE
    }
