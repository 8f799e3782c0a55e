/*
 * Three connectivity kinds; only NONE counts as no internet in isInternetAvailable.
 */
package app.network

enum class ConnectivityState {
    WIFI,
    CELLULAR,
    NONE
}
