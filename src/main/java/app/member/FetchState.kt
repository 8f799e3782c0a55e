/*
 * Tracks a fetch moving from none through fetching to fetched.
 */
package app.member

enum class FetchState {
    NONE, FETCHING, FETCHED
}
