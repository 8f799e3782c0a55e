/*
 * Enumerates four ways a store can be chosen, including an unavailable state.
 */
package app.store2

enum class StoreSelection {
    CONFIG,
    FAVORITE,
    CLOSEST,
    UNAVAILABLE
}
