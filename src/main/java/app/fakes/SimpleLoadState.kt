/*
 * Three load phases: still loading, failed, or data available.
 */
package app.fakes

enum class SimpleLoadState {
    LOADING,
    ERROR,
    DATA
}
