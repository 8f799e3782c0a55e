/*
 * Callback contract through which a connectivity source pushes each ConnectivityState change.
 */
package app.network

interface ConnectivityListener {
    fun subscribe(updateConnectivityState: (ConnectivityState) -> Unit)
}
