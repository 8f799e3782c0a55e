/*
 * Logged in or not; each key repeats its constant's name.
 */
package app.member

enum class LoginState(private val key: String) {
    NOT_LOGGED_IN("NOT_LOGGED_IN"),
    LOGGED_IN("LOGGED_IN")
}
