/*
 * Reports the device's connectivity as a ConnectivityState to a callback supplied by the caller.
 * subscribe pushes the state of the current active network once. It then registers a callback for
 * networks with internet capability, which reports again when a network becomes available and when
 * its capabilities change. Wi-Fi, Ethernet and VPN transports map to WIFI, any other transport
 * maps to CELLULAR, and missing capabilities map to NONE. When a network is lost, NONE is reported
 * only if no active Wi-Fi, cellular, Ethernet or Bluetooth network remains.
 */
package app.imagemapping

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.network.ConnectivityListener
import app.network.ConnectivityState

/**
 * Retrieve and update connectivity information.
 */
class ConnectivityMonitor(context: Context) : ConnectivityListener {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun subscribe(updateConnectivityState: (ConnectivityState) -> Unit) {
        // Reading the current state first gives the caller a value at once instead of waiting for
        // the first network callback.
        var networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        updateConnectivityState(networkCapabilities.toConnectionType())
        // Each call registers a new callback, so subscribing twice delivers every change twice.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), createCallback(updateConnectivityState)
        )
    }

    /**
     * Used by onLost because the lost network need not be the last one. It returns true only while
     * another active network has one of the four listed transports.
     */
    private fun ConnectivityManager.hasActiveNetwork(): Boolean {
        val activeNetwork = activeNetwork ?: return false
        val networkCapabilities = getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    /**
     * Branch order decides the result. A network with both cellular and VPN transports reports
     * WIFI through the VPN branch, and null capabilities give NONE.
     */
    private fun NetworkCapabilities?.toConnectionType(): ConnectivityState {
        return this?.run {
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityState.WIFI
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityState.WIFI
                hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectivityState.WIFI
                else -> ConnectivityState.CELLULAR
            }
        } ?: ConnectivityState.NONE
    }

    private fun createCallback(listener: (ConnectivityState) -> Unit): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Capabilities are fetched here rather than passed in. If they are already gone,
                // the result is NONE.
                listener(connectivityManager.getNetworkCapabilities(network).toConnectionType())
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                listener(networkCapabilities.toConnectionType())
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Losing one network while another still serves keeps the last reported state
                // instead of flashing NONE.
                if (!connectivityManager.hasActiveNetwork()) {
                    listener(ConnectivityState.NONE)
                }
            }
        }
    }
}
